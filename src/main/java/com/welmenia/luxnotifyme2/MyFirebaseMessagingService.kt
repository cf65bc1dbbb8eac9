package com.welmenia.luxnotifyme2

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * Receives the Firebase token and the pushed messages. The token is kept in the preferences
 * "LuxNotifyMe2" and sent with every request to the notify server.
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        private const val TOKEN_KEY = "token"
        private const val CHANNEL_ID = "luxnotifyme_channel"

        /**
         * The stored token, or "" when none has arrived yet.
         */
        fun getToken(context: Context): String {
            return context.getSharedPreferences("LuxNotifyMe2", Context.MODE_PRIVATE).getString(TOKEN_KEY, "") ?: ""
        }

        fun storeToken(context: Context, token: String) {
            context.getSharedPreferences("LuxNotifyMe2", Context.MODE_PRIVATE).edit().putString(TOKEN_KEY, token).apply()
        }
    }

    override fun onNewToken(token: String) {
        storeToken(this, token)
    }

    /**
     * Posts a notification for the message's data (title, priority, id). Tapping it opens
     * NotificationActivity, dismissing it stops the alarm. With the loud alarm on, the alarm starts
     * and PopupActivity comes up as full-screen intent.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        val title = message.data["title"] ?: ""
        val id = message.data["id"]?.toIntOrNull() ?: 0
        val extras = Intent()
            .putExtra("priority", message.data["priority"])
            .putExtra("title", title)
            .putExtra("AndroidReceiveTime", System.currentTimeMillis())
            .putExtra("id", id)
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

        val details = Intent(this, NotificationActivity::class.java).putExtras(extras)
        val dismissed = Intent(this, NotificationDismissedReceiver::class.java)
        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.alert_outline)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(title)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(this, id, details, flags))
            .setDeleteIntent(PendingIntent.getBroadcast(this, id, dismissed, flags))

        if (getSharedPreferences("LuxNotifyMe2", Context.MODE_PRIVATE).getBoolean("isAlarmOn", false)) {
            startService(Intent(this, LoudAlarmService::class.java))
            val popup = Intent(this, PopupActivity::class.java).putExtras(extras)
            builder.setFullScreenIntent(PendingIntent.getActivity(this, id, popup, flags), true)
        }

        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH))
        }
        manager.notify(id, builder.build())
    }
}
