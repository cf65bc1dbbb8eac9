package com.welmenia.luxnotifyme2

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Start of the app under Robolectric (not run by the plain test command): plays only the host's part.
 * -Dluxnotifymeserver points the app at a server, -Dtoken hands it a token as Firebase would.
 * Prints what the main screen shows once the registration check has answered.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchMain {
    @Test
    fun start() {
        System.getProperty("token")?.let { Robolectric.setupService(MyFirebaseMessagingService::class.java).onNewToken(it) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val status = activity.findViewById<TextView>(R.id.txt_status)
        waitFor { status.text.isNotEmpty() }
        println("== " + activity.getString(R.string.app_name) + " ==")
        println(activity.findViewById<TextView>(R.id.title).text)
        listOf(R.id.txt_user, R.id.txt_pw).forEach { println("[" + activity.findViewById<EditText>(it).hint + "]") }
        listOf(R.id.btn_abonnieren, R.id.btn_abmelden, R.id.btn_history).forEach { println("<" + activity.findViewById<Button>(it).text + ">") }
        println("Status: " + status.text)
    }
}
