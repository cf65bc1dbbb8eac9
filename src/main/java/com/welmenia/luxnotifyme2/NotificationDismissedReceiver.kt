/*
 * Stops and releases the shared alarm sound when its broadcast arrives, whatever the intent
 * carries.
 */
package com.welmenia.luxnotifyme2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class NotificationDismissedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        AlarmSoundManager.stopAlarm()
    }
}
