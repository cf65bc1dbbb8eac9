package com.welmenia.luxnotifyme2

import android.content.Context
import com.google.firebase.messaging.FirebaseMessagingService

/**
 * Receives the Firebase token. The token is kept in the preferences "LuxNotifyMe2" and sent with
 * every request to the notify server.
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        private const val TOKEN_KEY = "token"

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
}
