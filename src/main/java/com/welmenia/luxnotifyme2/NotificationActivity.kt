package com.welmenia.luxnotifyme2

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject

/**
 * Detail screen for one notification, built from the priority, title, AndroidReceiveTime and id
 * extras. Lets the user acknowledge it.
 */
class NotificationActivity : AppCompatActivity() {
    var notificationId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification)

        val priorityString = intent.getStringExtra("priority")
        // Priority arrives as a string. A missing or non-numeric value becomes 0.
        val priority = priorityString?.toIntOrNull() ?: 0 // Default to 0 if conversion fails

        val details = Utils.getAlertDetails(priority)
        val imageView = findViewById<ImageView>(R.id.icon_notification)
        Utils.setImageObject(details, imageView)

        // Set the title to text_notification
        findViewById<TextView>(R.id.text_notification).text = intent.getStringExtra("title")

        // Get the Unix time from the intent
        val unixTime = intent.getLongExtra("AndroidReceiveTime", 0)

        // Convert the Unix time to a Date
        val date = Date(unixTime)

        // Format the Date into a readable string
        val format = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())
        val notificationTime = "Ankunftszeit: " + format.format(date)
        findViewById<TextView>(R.id.txt_time).text = notificationTime

        // Sent as messageID when acknowledging; 0 if the extra is missing.
        notificationId = intent.getIntExtra("id", 0)

        val btnIgnore = findViewById<Button>(R.id.btn_ignore)
        btnIgnore.setOnClickListener {
            // Navigate within the same app to a different screen
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
        }

        val btnIgnoreAll = findViewById<Button>(R.id.btn_ignoreall)
        btnIgnoreAll.setOnClickListener {
            val intent = Intent(this, MainActivity::class.java)

            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // cancelAll removes every notification this app has posted, not only this one.
            notificationManager.cancelAll()

            startActivity(intent)
        }

        // Registers the click handler that sends the acknowledgement
        quitieren()

        Utils.setStatusBar(this.window)
        // Opening this screen silences any alarm still looping.
        AlarmSoundManager.stopAlarm()
    }

    /**
     * The button is disabled on tap so a pending request cannot be sent twice. It is re-enabled on
     * failure, with a toast.
     */
    fun quitieren() {
        // Find the button in your layout
        val btnQuitieren = findViewById<Button>(R.id.btn_quitieren)
        val activity: NotificationActivity = this

        // Set an OnClickListener for the button
        btnQuitieren.setOnClickListener { sender ->
            sender.isEnabled = false
            // This block of code will be executed when the button is clicked
            println("btn_quitieren_pressed")

            val url = "${MainActivity.luxnotifymeserver}/securequitieren/"
            val client = OkHttpClient()
            val token = MyFirebaseMessagingService.getToken(activity)
            // messageID goes out as a string, e.g. id 42 becomes "42".
            val data = JSONObject(mapOf("token" to token, "messageID" to notificationId.toString()))
            val request = Request.Builder()
                .url(url)
                .put(data.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                .build()

            client.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // Handle the error
                    runOnUiThread {
                        // Enable the sender button again on the main thread
                        sender.isEnabled = true
                        Toast.makeText(activity, "Fehler: beim quittieren", Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    // Read the response body
                    val responseBody = response.body?.string()

                    runOnUiThread {
                        // Only a 2xx status counts as success. Any other status shows the HTTP
                        // reason phrase in a toast.
                        if (response.isSuccessful) {
                            // Disable the sender button on the main thread
                            sender.isEnabled = false

                            val intent = Intent(activity, MainActivity::class.java)
                            activity.startActivity(intent)

                            // Re-enable the sender button on the main thread
                            sender.isEnabled = true
                        } else {
                            // Enable the sender button again on the main thread
                            sender.isEnabled = true

                            // Show a popup with the error message on the main thread
                            Toast.makeText(activity, response.message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            })
        }
    }
}
