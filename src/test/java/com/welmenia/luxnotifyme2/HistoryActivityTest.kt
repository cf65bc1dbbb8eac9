/*
 * Robolectric tests of HistoryActivity against a MockWebServer from notifyServer, which also
 * stores token-1. Responses are enqueued before the activity is built, because the history request
 * is checked right after setup. waitFor lets answers that arrive on background threads reach the
 * main looper. tearDown stops the server and clears the server property for the next test.
 */
package com.welmenia.luxnotifyme2

import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import okhttp3.mockwebserver.MockResponse
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HistoryActivityTest {
    private val server = notifyServer()

    @After
    fun tearDown() {
        server.shutdown()
        System.clearProperty("luxnotifymeserver")
    }

    @Test
    fun showsTheTokensHistoryNewestFirstAndDetailsOfATappedRow() {
        // The rows arrive oldest first, so the order asserted below shows the activity sorting by
        // Time with the newest row on top.
        server.enqueue(MockResponse().setBody("""{"data": [
            {"Time": "2026-12-16 08:15:00.0", "Text": "Anlage gestartet", "Status": 1, "Priority": 1},
            {"Time": "2026-12-17 10:05:00.0", "Text": "Brandmelder Halle 2", "Status": 0, "Priority": 8}]}"""))
        val activity = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()

        val request = server.takeRequest()
        assertEquals("POST /notifyme/rest/securemessage/gethistoryJson/ HTTP/1.1", request.requestLine)
        assertEquals("token-1", JSONObject(request.body.readUtf8()).getString("token"))

        val list = activity.findViewById<ListView>(R.id.list_view_history)
        waitFor { list.adapter != null }
        assertEquals(2, list.adapter.count)
        val newest = list.adapter.getView(0, null, list)
        val oldest = list.adapter.getView(1, null, list)
        // Each row reads day.month.year hour:minute, then a colon and the Text. The seconds and
        // fraction in Time do not appear.
        assertEquals("17.12.2026 10:05: Brandmelder Halle 2", newest.findViewById<TextView>(R.id.text_notification).text.toString())
        assertEquals("16.12.2026 08:15: Anlage gestartet", oldest.findViewById<TextView>(R.id.text_notification).text.toString())
        // Priority 8 in the newer row is expected to show the fire icon.
        assertEquals(R.drawable.fire, shadowOf(newest.findViewById<ImageView>(R.id.icon_notification).drawable).createdFromResId)

        // Clicking position 1, the older row with Status 1, must copy its line into
        // text_description and show check_circle_outline as the selected icon.
        list.performItemClick(oldest, 1, 1)
        assertEquals("16.12.2026 08:15: Anlage gestartet", activity.findViewById<TextView>(R.id.text_description).text.toString())
        val selected = activity.findViewById<ImageView>(R.id.icon_notification_selected)
        assertEquals(R.drawable.check_circle_outline, shadowOf(selected.drawable).createdFromResId)
    }

    @Test
    fun anErrorPageShowsTheErrorInsteadOfCrashing() {
        server.enqueue(MockResponse().setResponseCode(500).setBody("Internal Server Error"))
        val activity = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        val description = activity.findViewById<TextView>(R.id.text_description)
        // A 500 answer must show the error string followed by the raw body, and the list must keep
        // no adapter.
        waitFor { description.text.toString() == activity.getString(R.string.error) + "Internal Server Error" }
        assertEquals(null, activity.findViewById<ListView>(R.id.list_view_history).adapter)
    }

    @Test
    fun mainMenuGoesBackToMain() {
        val activity = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        activity.findViewById<Button>(R.id.btn_main_menu).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
