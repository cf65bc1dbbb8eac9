/*
 * Shows the user's notification history. When the screen is created, it posts the messaging token
 * to the server, parses the JSON reply into entries and lists them in a ListView, in the reverse
 * of the server's order. The network call runs on OkHttp's background thread, so every change to a
 * view is posted back with runOnUiThread. Tapping a row reformats that entry's timestamp into the
 * description text and shows its priority icon both in the row and in the header icon. If the
 * connection fails or the reply can't be parsed as history, the description text shows an error
 * instead.
 */
package com.welmenia.luxnotifyme2

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.welmenia.luxnotifyme2.Utils.MyNotificationInfoEntry
import com.welmenia.luxnotifyme2.Utils.MyNotificationInfoList
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

class HistoryActivity : AppCompatActivity() {
    private lateinit var listView: ListView
    private lateinit var textView: TextView

    private val receivedNotifications = mutableListOf<MyNotificationInfoEntry>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history)

        val btnMain: Button = findViewById(R.id.btn_main_menu)
        btnMain.setOnClickListener {
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
        }

        listView = findViewById(R.id.list_view_history)
        textView = findViewById(R.id.text_description)

        Utils.setStatusBar(this.window)

        getHistoryAsync()
    }

    /**
     * Sends {"token": <token>} as a JSON POST and handles the reply asynchronously; both callbacks
     * write to textView, so the views must be bound before this is called, as onCreate does.
     */
    private fun getHistoryAsync() {
        val url = "${MainActivity.luxnotifymeserver}/securemessage/gethistoryJson/"
        val token = MyFirebaseMessagingService.getToken(this)

        // Create the data object
        val data = mapOf("token" to token)
        val jsonObject = JSONObject(data)
        val JSON: MediaType = "application/json; charset=utf-8".toMediaType()
        val body: RequestBody = jsonObject.toString().toRequestBody(JSON)

        val request: Request = Request.Builder()
            .url(url)
            .post(body)
            .build()

        val client = OkHttpClient()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread { textView.text = getString(R.string.connection_error) }
            }

            override fun onResponse(call: Call, response: Response) {
                // If the body is missing, nothing happens, and the list and description keep their
                // current state.
                response.body?.string()?.let { responseData ->
                    // A body that is no history (e.g. an error page) shows the error text after the
                    // error prefix, as the main screen does, and leaves the list empty.
                    val myNotificationInfoList = try {
                        parseJson(responseData)
                    } catch (e: JSONException) {
                        runOnUiThread { textView.text = getString(R.string.error) + responseData }
                        // This return leaves onResponse itself, so no adapter or click listener is
                        // set after a parse error.
                        return
                    }
                    // The same reversed list goes to both the adapter and the click handler, so a
                    // tapped row's position indexes the entry that row shows.
                    myNotificationInfoList.myList = myNotificationInfoList.myList.reversed()

                    runOnUiThread {
                        // Update UI here
                        // Create the adapter and set it to the ListView
                        val adapter = HistoryAdapter(this@HistoryActivity, myNotificationInfoList.myList)
                        listView.adapter = adapter

                        listView.setOnItemClickListener { parent, view, position, id ->
                            handleNotificationClicked(position, view, myNotificationInfoList)
                        }
                    }
                }
            }
        })
    }

    private fun handleNotificationClicked(position: Int, view: View, myNotificationInfoList: MyNotificationInfoList) {
        // Handle the item click event here
        val notification = myNotificationInfoList.myList[position]

        // Handle text
        val originalFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.getDefault())
        // The stored time must match the source pattern, or parse throws ParseException; the new
        // pattern drops the seconds and their fraction, keeping only day, month, year, hour and
        // minute.
        val originalDate = originalFormat.parse(notification.time)
        val newFormat = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()) // desired format
        val notificationTime = newFormat.format(originalDate!!)
        textView.text = "$notificationTime: ${notification.text}"

        // Handle selected notification icon
        val alertDetails = Utils.getAlertDetails(notification.priority)
        // This lookup searches only inside the tapped row's view, so no other row's icon changes;
        // the activity-level lookup below targets the separate header icon.
        val imageView: ImageView = view.findViewById(R.id.icon_notification)
        Utils.setImageObject(alertDetails, imageView)

        // Handle image in textView
        val selectedImageView: ImageView = findViewById(R.id.icon_notification_selected)
        Utils.setImageObject(alertDetails, selectedImageView)
    }

    /**
     * Expects an object holding a "data" array of objects with Time, Text, Status and Priority; a
     * missing key or a wrong type throws JSONException, which getHistoryAsync turns into the error
     * text. An empty array gives an empty list.
     */
    fun parseJson(jsonString: String): MyNotificationInfoList {
        val json = JSONObject(jsonString)
        val jsonArray = json.getJSONArray("data")
        val myList = mutableListOf<MyNotificationInfoEntry>()

        for (i in 0 until jsonArray.length()) {
            val item = jsonArray.getJSONObject(i)
            val time = item.getString("Time")
            val text = item.getString("Text")
            val status = item.getInt("Status")
            val priority = item.getInt("Priority")

            myList.add(MyNotificationInfoEntry(time, text, status, priority))
        }

        return MyNotificationInfoList(myList)
    }
}
