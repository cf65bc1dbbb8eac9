/*
 * Runs the app's main screen, where a user subscribes or unsubscribes this device's push token on
 * a notification server and sees the outcome in one status line. At start it asks the server
 * whether the stored token is already subscribed, fetches the current Firebase token and stores
 * it, and asks for the notification permission. The subscribe and logout buttons send user name,
 * password and token as JSON through makeRequest on an IO coroutine, and parseServerResponse turns
 * the server's status code into a message. The options menu toggles one setting, isAlarmOn, kept
 * in shared preferences.
 */
package com.welmenia.luxnotifyme2

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.navigation.ui.AppBarConfiguration
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import java.io.IOException
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject

/**
 * All network replies end in tvStatus, and each write to it is posted with runOnUiThread because
 * replies arrive on OkHttp or IO threads.
 */
class MainActivity : AppCompatActivity() {
    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var lastRefresh: Date
    lateinit var txtUsr: EditText
    lateinit var txtPw: EditText
    lateinit var tvStatus: TextView
    /**
     * Set from the server reply in amIAlreadyRegistered: the reply body for status "1", back to
     * "-" for status "-1".
     */
    private var subscribedUsers = "-"
    /**
     * Passed with the permission request so its result can be matched to this request.
     */
    private val NOTIFICATION_PERMISSION_REQUEST_CODE = 100

    /**
     * The getter reads the property on each access, so a value set later changes every URL built
     * after that.
     */
    companion object {
        // The system property luxnotifymeserver points the app at another server, e.g. a local one.
        val luxnotifymeserver: String
            get() = System.getProperty("luxnotifymeserver") ?: "https://notify-server.example/notifyme/rest"
    }

    /**
     * Order matters here: Firebase is initialised before FirebaseMessaging.getInstance is used,
     * and the views are found before amIAlreadyRegistered, whose callback writes the lateinit
     * tvStatus.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseApp.initializeApp(this)
        setContentView(R.layout.activity_main)

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)

        supportActionBar?.title = " "

        // Zugriff auf die EditText-Views aus dem Layout
        txtUsr = findViewById(R.id.txt_user)
        // txtUsr and txtPw are read again on every button press, so the current input is always
        // what gets sent.
        txtPw = findViewById(R.id.txt_pw)
        tvStatus = findViewById(R.id.txt_status)

        val btnAbmelden: Button = findViewById(R.id.btn_abmelden)
        btnAbmelden.setOnClickListener {
            unregisterUser(this)
        }
        val btnAbonnieren: Button = findViewById(R.id.btn_abonnieren)
        btnAbonnieren.setOnClickListener {
            registerUser(this)
        }

        val btnHistory: Button = findViewById(R.id.btn_history)
        btnHistory.setOnClickListener {
            val intent = Intent(this, HistoryActivity::class.java)
            startActivity(intent)
        }

        // zu Beginn checken, ob Token am Server abonniert ist.
        System.out.println("Checking registration Status");
        // This catch only sees errors raised while the request is built, such as a bad server URL;
        // network errors arrive later in onFailure.
        try {
            amIAlreadyRegistered()
        } catch (exception: Exception) {
            System.out.println("Lux:" + exception.message)
        }
        System.out.println("Registration check done.");

        // The check above runs with the token already stored, before this fetch completes and
        // stores the current one.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val token = task.result
                MyFirebaseMessagingService.storeToken(this, token)
            }
        }
        Utils.setStatusBar(window)
        // Shows the dialog only on Android 13 or later, and only while the permission is not
        // granted.
        try {
            requestNotificationPermission()
        } catch (e: Exception) {
            e.printStackTrace()
        }
   }

    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    NOTIFICATION_PERMISSION_REQUEST_CODE
                )
            }
        }
    }

    // shouldIprint auf true setzen, um den Status auch direkt auf Display zu darstellen.
    fun amIAlreadyRegistered(shouldIprint: Boolean = true) {
        // The call is enqueued, so this method returns at once and the status line is set later
        // from a callback.
        val token = MyFirebaseMessagingService.getToken(this)
        val url = luxnotifymeserver + "/amiregisterd/"

        // JSON-Daten erstellen
        val data = mapOf("token" to token)

        val jsonData = JSONObject(data).toString()
        val jsonBytes = jsonData.toByteArray(Charsets.UTF_8)

// Request erstellen
        val request = Request.Builder()
            .url(url)
            .put(jsonBytes.toRequestBody("application/json; charset=utf-8".toMediaType()))
            .build()
        val client = OkHttpClient()
        // Without shouldIprint the reply only updates subscribedUsers, and failures stay silent.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                if (shouldIprint) {
                    runOnUiThread { tvStatus.text = getString(R.string.connection_error) }
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read before the when because status "1" and the else branch both
                // append it to the message.
                var message: String = response.body?.string() ?: ""
                var s = getString(R.string.connection_error)
                // Unlike makeRequest, this compares the header as text and has no fallback to the
                // HTTP code, so "01" falls to the else branch and a missing header leaves
                // connection_error.
                when (response.header("Status")) {
                    // ohne Status-Header bleibt der Verbindungsfehler stehen
                    null -> {}
                    "1" -> {s=getString(R.string.receive_messages) + message; subscribedUsers=message}
                    "3" -> s=getString(R.string.please_log_in)
                    "6" -> s=getString(R.string.bad_user)
                    "-1" -> {s=getString(R.string.unsubscribed); subscribedUsers = "-" }
                    else -> s=getString(R.string.error) + message
                }
                // The check happens after parsing, so subscribedUsers is updated even when nothing
                // is shown.
                if (shouldIprint) {
                    runOnUiThread {
                        tvStatus.text = s
                    }
                }
            }
        })
    }

    // Neuer Benutzer registrieren
    private fun registerUser(context: Context) {
        // Runs on Dispatchers.IO because makeRequest blocks until the server answers.
        CoroutineScope(Dispatchers.IO).launch {

            val url = luxnotifymeserver + "/securelogin/"

            val user = txtUsr.text.toString()
            val pw = txtPw.text.toString()
            val token = MyFirebaseMessagingService.getToken(context)
            val version = "0.93"
            val device = Build.MODEL
            val data = mapOf(
                "user" to user,
                "pw" to pw,
                "token" to token,
                "version" to version,
                "device"  to device,
                "deviceType" to "android"
            )
            // The request is sent only when both fields are non-empty; otherwise no network call
            // is made and only the mismatch message is shown.
            if (user.isNotEmpty() && pw.isNotEmpty()) {
                makeRequest(url, "PUT", data) { responseCode, responseText ->
                    val text = parseServerResponse(context, responseCode, responseText)
                    runOnUiThread {
                        tvStatus.text = text
                    }
                }
            } else {
                runOnUiThread {
                    tvStatus.text = context.getString(R.string.user_password_missmatch)
                }
            }
        }
    }

    /**
     * Maps the server status to display text; for example status 1 with body "3" gives
     * receive_messages followed by "3", and an HTTP fallback code such as 404 with body "Not
     * Found" gives error followed by "Not Found".
     */
    fun parseServerResponse(context: Context, status: Int, content: String): String {
        return when (status) {
            1    -> context.getString(R.string.receive_messages) + content
            3    -> context.getString(R.string.please_log_in)
            6    -> context.getString(R.string.bad_user)
            -1   -> context.getString(R.string.unsubscribed)
            else -> context.getString(R.string.error) + content
        }
    }

    private fun unregisterUser(context: Context) {
        // Asynchron ausführen
        CoroutineScope(Dispatchers.IO).launch {

            // Logout sends the same user, password and token as login, without version or device
            // fields.
            val token = MyFirebaseMessagingService.getToken(context)

            val url = luxnotifymeserver + "/securelogout/"

            // Eingaben abrufen
            val user = txtUsr.text.toString()
            val pw = txtPw.text.toString()

            // Daten vorbereiten
            val data = mapOf("user" to user, "pw" to pw, "token" to token)

            if (user.isNotEmpty() && pw.isNotEmpty()) {
                makeRequest(url, "PUT", data) { responseCode, responseText ->
                    val text = parseServerResponse(context, responseCode, responseText)
                    runOnUiThread {
                        tvStatus.text = text
                    }
                }
            } else {
                runOnUiThread {
                    tvStatus.text = context.getString(R.string.user_password_missmatch)
                }
            }
        }
    }
    /**
     * Blocks the calling thread with execute, so callers run it inside an IO coroutine, and the
     * callback runs on that same thread.
     */
    internal fun makeRequest(url: String, method: String, data: Map<String, Any>, callback: (Int, String) -> Unit) {
        try {
            val client = OkHttpClient()
            // JSON-Objekt aus der Map erstellen
            val json = JSONObject(data)
            val mediaType = "application/json".toMediaType()

            val requestBody = json.toString().toRequestBody(mediaType)

            val request = Request.Builder()
                .url(url)
                .method(method, requestBody)
                .build()

            // use closes the response after the callback returns; the callback runs inside the
            // try, so an exception it throws also ends in the catch below.
            client.newCall(request).execute().use { response ->
                // The server's status (1, 3, 6, -1) comes in the Status header, as in amIAlreadyRegistered.
                val responseCode = response.header("Status")?.toIntOrNull() ?: response.code
                val responseBody = response.body?.string() ?: ""

                // Ergebnis zurückgeben
                callback(responseCode, responseBody)
            }
        } catch (e: java.lang.Exception) {
            // Any failure, whether no connection, a bad URL or an error in the callback, shows
            // this fixed message instead of a parsed status.
            runOnUiThread {
                tvStatus.text = "Keine Verbindung zum Server. Überprüfen Sie die Verbindung." // Fehler anzeigen
            }
            Log.e("LUX", e.message.toString() )
        }
    }

    /**
     * The checkmark is restored from the stored setting each time the menu is built, with false
     * when nothing is stored yet.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Menü aufblasen
        menuInflater.inflate(R.menu.menu_main, menu)
        // The same preference file and key are used in onOptionsItemSelected, so both places stay
        // in step.
        val isAlarmOn = getSharedPreferences("LuxNotifyMe2", MODE_PRIVATE).getBoolean("isAlarmOn", false)

        // Menüeintrag mit Häkchen versehen, wenn Alarm an ist
        val alarmLautItem = menu.findItem(R.id.alarm_laut)
        alarmLautItem.isChecked = isAlarmOn

        return true
    }

    /**
     * Returning true for alarm_laut marks the selection as handled; other items go to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Reagiere auf Auswahl eines Menüeintrags:
        return when (item.itemId) {
            R.id.alarm_laut -> {
                val sharedPreferences = getSharedPreferences("LuxNotifyMe2", MODE_PRIVATE)
                val isAlarmOn = sharedPreferences.getBoolean("isAlarmOn", false)
                val editor = sharedPreferences.edit()
                // The stored value, not the item's current check state, decides which way to
                // toggle.
                if (isAlarmOn) {
             // Alarm ausschalten und Häkchen entfernen
                    editor.putBoolean("isAlarmOn", false)
                    item.isChecked = false
                } else {
                // Alarm einschalten und Häkchen setzen
                    editor.putBoolean("isAlarmOn", true)
                    item.isChecked = true
                }
                // apply writes in the background, so the new value is visible to later reads at
                // once even before it is saved to disk.
                editor.apply()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
