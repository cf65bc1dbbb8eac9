/*
 * Robolectric tests of NotificationActivity, opened with the extras onMessageReceived attaches:
 * priority, title, AndroidReceiveTime and id. The tests check where each button leads. For
 * btn_quitieren they also check the acknowledgement sent to a MockWebServer from notifyServer,
 * which stores token-1. tearDown stops the server and clears its property.
 */
package com.welmenia.luxnotifyme2

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.NotificationCompat
import java.util.Calendar
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NotificationActivityTest {
    private val server = notifyServer()

    @After
    fun tearDown() {
        server.shutdown()
        System.clearProperty("luxnotifymeserver")
    }

    private fun open(): NotificationActivity {
        // The Calendar fields are set in the default time zone, and the seconds keep their current
        // value. The expected txt_time text therefore holds only if the activity formats in that
        // zone and to the minute.
        val receiveTime = Calendar.getInstance().apply { set(2026, Calendar.DECEMBER, 17, 14, 30) }.timeInMillis
        val intent = Intent(RuntimeEnvironment.getApplication(), NotificationActivity::class.java)
            .putExtra("priority", "8")
            .putExtra("title", "Brandmelder Halle 2")
            .putExtra("AndroidReceiveTime", receiveTime)
            .putExtra("id", 42)
        return Robolectric.buildActivity(NotificationActivity::class.java, intent).setup().get()
    }

    @Test
    fun showsTitleArrivalTimeAndPriorityIcon() {
        val activity = open()
        assertEquals("Brandmelder Halle 2", activity.findViewById<TextView>(R.id.text_notification).text.toString())
        assertEquals("Ankunftszeit: 17.12.2026 14:30", activity.findViewById<TextView>(R.id.txt_time).text.toString())
        val icon = activity.findViewById<ImageView>(R.id.icon_notification)
        assertEquals(R.drawable.fire, shadowOf(icon.drawable).createdFromResId)
        assertEquals(42, activity.notificationId)
    }

    @Test
    fun ignoreGoesBackToMain() {
        val activity = open()
        activity.findViewById<Button>(R.id.btn_ignore).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun ignoreAllCancelsTheAppsNotificationsThenMain() {
        val activity = open()
        val manager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Two notifications with other ids give ignoreall more to cancel than the opened message
        // alone.
        manager.notify(1, NotificationCompat.Builder(activity, "x").setSmallIcon(R.drawable.fire).build())
        manager.notify(2, NotificationCompat.Builder(activity, "x").setSmallIcon(R.drawable.fire).build())

        activity.findViewById<Button>(R.id.btn_ignoreall).performClick()

        assertTrue(shadowOf(manager).allNotifications.isEmpty())
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun acknowledgeSendsTokenAndMessageIdThenMain() {
        val activity = open()
        server.enqueue(MockResponse())
        activity.findViewById<Button>(R.id.btn_quitieren).performClick()

        val request = server.takeRequest()
        assertEquals("PUT /notifyme/rest/securequitieren/ HTTP/1.1", request.requestLine)
        // messageID is sent as a string although the id extra is an int. The raw-text comparison
        // also fixes key order and spacing.
        assertEquals("""{"token":"token-1","messageID":"42"}""", request.body.readUtf8())
        // The switch to MainActivity follows the reply on another thread, so the test waits before
        // reading it.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun failedAcknowledgementShowsToastAndEnablesTheButtonAgain() {
        val activity = open()
        val button = activity.findViewById<Button>(R.id.btn_quitieren)

        // setStatus sets a custom reason phrase, and the toast is expected to show that phrase
        // without the code.
        server.enqueue(MockResponse().setResponseCode(404).setStatus("HTTP/1.1 404 Unbekannte Meldung"))
        button.performClick()
        // The button stays disabled while the request runs and is enabled again after the failure.
        assertFalse(button.isEnabled)
        waitFor { button.isEnabled }
        assertEquals("Unbekannte Meldung", ShadowToast.getTextOfLatestToast())

        // With the server shut down the next click cannot connect, which must show the fixed error
        // toast.
        server.shutdown()
        button.performClick()
        waitFor { button.isEnabled }
        assertEquals("Fehler: beim quittieren", ShadowToast.getTextOfLatestToast())
        // Neither failure moved on to MainActivity.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }
}
