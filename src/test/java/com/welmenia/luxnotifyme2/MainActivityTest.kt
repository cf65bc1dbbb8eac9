/*
 * Robolectric tests of MainActivity's exchanges with the notify server. Each test enqueues a
 * MockResponse and then builds the activity or clicks a button. It then reads the request
 * MockWebServer received and waits for txt_status to show the expected text. The answer code
 * travels in a Status header, and the body carries a name or an error text. setUp gives each test
 * a fresh server and stores token-1, which the request bodies are checked against. tearDown stops
 * the server and clears the property.
 */
package com.welmenia.luxnotifyme2

import android.Manifest
import android.content.Context
import android.os.Build
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: MockWebServer

    @Before
    fun setUp() {
        server = notifyServer()
    }

    @After
    fun tearDown() {
        server.shutdown()
        System.clearProperty("luxnotifymeserver")
    }

    /**
     * When status is null, the Status header is left out. The cases below expect that to show
     * connection_error even when a body is present.
     */
    private fun status(status: String?, body: String = "") =
        MockResponse().setBody(body).apply { if (status != null) setHeader("Status", status) }

    private fun MainActivity.statusText() = findViewById<TextView>(R.id.txt_status).text.toString()

    /** Opens the main screen and waits for the registration check to show its answer. */
    private fun open(answer: MockResponse, expected: String): MainActivity {
        server.enqueue(answer)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Blocks until the registration check reaches the server and consumes it. Later
        // takeRequest calls in a test then see the button's request instead.
        server.takeRequest()
        waitFor { activity.statusText() == expected }
        return activity
    }

    @Test
    fun opensWithToolbarFieldsAndStatusAndAsksForNotifications() {
        val activity = open(status("-1"), app.getString(R.string.unsubscribed))

        assertNotNull(activity.findViewById<Toolbar>(R.id.toolbar))
        assertNotNull(activity.findViewById<EditText>(R.id.txt_user))
        assertNotNull(activity.findViewById<EditText>(R.id.txt_pw))
        val requested = shadowOf(activity).lastRequestedPermission
        assertTrue(requested.requestedPermissions.contains(Manifest.permission.POST_NOTIFICATIONS))
    }

    @Test
    fun registrationCheckShowsTheStatusHeadersText() {
        // Status 1 shows receive_messages plus the body. Status 3, 6 and -1 show fixed strings.
        // The unknown 9 shows error plus the body, and no header shows connection_error.
        val cases = listOf(
            status("1", "anlage1") to app.getString(R.string.receive_messages) + "anlage1",
            status("3") to app.getString(R.string.please_log_in),
            status("6") to app.getString(R.string.bad_user),
            status("-1") to app.getString(R.string.unsubscribed),
            status("9", "kaputt") to app.getString(R.string.error) + "kaputt",
            status(null, "anlage1") to app.getString(R.string.connection_error),
        )
        // Each case opens a new activity against the same server. Because open consumes each
        // request, requests and answers stay in step.
        for ((answer, expected) in cases) {
            open(answer, expected)
        }
        // One more activity is built only to inspect its request: a PUT to amiregisterd that
        // carries the stored token.
        server.enqueue(status("1", "anlage1"))
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val request = server.takeRequest()
        assertEquals("PUT", request.method)
        assertEquals("/notifyme/rest/amiregisterd/", request.path)
        assertEquals("token-1", JSONObject(request.body.readUtf8()).getString("token"))
    }

    @Test
    fun subscribeSendsTheFormAndShowsTheServersStatus() {
        val activity = open(status("-1"), app.getString(R.string.unsubscribed))
        activity.findViewById<EditText>(R.id.txt_user).setText("anlage1")
        activity.findViewById<EditText>(R.id.txt_pw).setText("geheim1")

        server.enqueue(status("1", "anlage1"))
        activity.findViewById<Button>(R.id.btn_abonnieren).performClick()
        val request = server.takeRequest()
        assertEquals("PUT /notifyme/rest/securelogin/ HTTP/1.1", request.requestLine)
        val sent = JSONObject(request.body.readUtf8())
        assertEquals("anlage1", sent.getString("user"))
        assertEquals("geheim1", sent.getString("pw"))
        assertEquals("token-1", sent.getString("token"))
        // version is expected as the string 0.93, and device as whatever Build.MODEL Robolectric
        // reports.
        assertEquals("0.93", sent.getString("version"))
        assertEquals(Build.MODEL, sent.getString("device"))
        assertEquals("android", sent.getString("deviceType"))
        waitFor { activity.statusText() == app.getString(R.string.receive_messages) + "anlage1" }

        // A second click on the same activity shows that the status follows each answer, not only
        // the first.
        server.enqueue(status("6"))
        activity.findViewById<Button>(R.id.btn_abonnieren).performClick()
        waitFor { activity.statusText() == app.getString(R.string.bad_user) }
    }

    @Test
    fun unsubscribeSendsUserPasswordTokenAndShowsTheServersStatus() {
        val activity = open(status("1", "anlage1"), app.getString(R.string.receive_messages) + "anlage1")
        activity.findViewById<EditText>(R.id.txt_user).setText("anlage1")
        activity.findViewById<EditText>(R.id.txt_pw).setText("geheim1")

        server.enqueue(status("-1"))
        activity.findViewById<Button>(R.id.btn_abmelden).performClick()
        val request = server.takeRequest()
        assertEquals("PUT /notifyme/rest/securelogout/ HTTP/1.1", request.requestLine)
        // The body is compared as raw text, so key order and spacing are fixed, as is the absence
        // of fields such as version.
        assertEquals("""{"user":"anlage1","pw":"geheim1","token":"token-1"}""", request.body.readUtf8())
        waitFor { activity.statusText() == app.getString(R.string.unsubscribed) }
    }

    @Test
    fun emptyUserOrPasswordShowsMismatchAndSendsNothing() {
        val activity = open(status("-1"), app.getString(R.string.unsubscribed))
        activity.findViewById<EditText>(R.id.txt_user).setText("anlage1")

        activity.findViewById<Button>(R.id.btn_abonnieren).performClick()
        waitFor { activity.statusText() == app.getString(R.string.user_password_missmatch) }
        // The status is cleared by hand, so the next wait proves that abmelden set the mismatch
        // text itself. Otherwise the wait could pass on the text left over from abonnieren.
        activity.findViewById<TextView>(R.id.txt_status).text = ""
        activity.findViewById<Button>(R.id.btn_abmelden).performClick()
        waitFor { activity.statusText() == app.getString(R.string.user_password_missmatch) }
        // Only the registration check from open reached the server, so neither button sent
        // anything without a password.
        assertEquals(1, server.requestCount)
    }

    @Test
    fun alarmMenuItemShowsAndFlipsTheStoredValue() {
        val prefs = app.getSharedPreferences("LuxNotifyMe2", Context.MODE_PRIVATE)
        // commit writes synchronously, so the activity sees the flag when it builds its menu.
        prefs.edit().putBoolean("isAlarmOn", true).commit()
        val activity = open(status("-1"), app.getString(R.string.unsubscribed))
        val item = activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.alarm_laut)
        assertTrue(item.isChecked)

        // onOptionsItemSelected must return true and flip both the stored isAlarmOn and the check
        // mark. Each getBoolean default is the opposite of the expected value, so a missing key
        // also fails.
        assertTrue(activity.onOptionsItemSelected(item))
        assertFalse(prefs.getBoolean("isAlarmOn", true))
        assertFalse(item.isChecked)

        activity.onOptionsItemSelected(item)
        assertTrue(prefs.getBoolean("isAlarmOn", false))
        assertTrue(item.isChecked)
    }
}
