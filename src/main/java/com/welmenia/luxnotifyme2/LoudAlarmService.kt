/*
 * Starts the shared looping alarm sound each time the service is started. START_NOT_STICKY tells
 * the system not to recreate it after its process is killed.
 */
package com.welmenia.luxnotifyme2

import android.app.Service
import android.content.Intent
import android.os.IBinder

class LoudAlarmService : Service() {

    companion object {
        private const val CHANNEL_ID = "loud_alarm_channel"
    }

    override fun onBind(intent: Intent?): IBinder {
        TODO("Not yet implemented")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Play the loud sound
        AlarmSoundManager.startAlarm(this)

        return START_NOT_STICKY
    }
}
