/*
 * Keeps one shared looping alarm player: startAlarm creates it on first use and starts it, and
 * stopAlarm stops and releases it.
 */
package com.welmenia.luxnotifyme2

import android.content.Context
import android.media.MediaPlayer

object AlarmSoundManager {
    private var mediaPlayer: MediaPlayer? = null

    fun startAlarm(context: Context) {
        // Create and start the MediaPlayer if it's not already initialized
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(context, R.raw.alarm)
        }
        mediaPlayer?.isLooping = true
        mediaPlayer?.start()
    }

    fun stopAlarm() {
        mediaPlayer?.stop()
        mediaPlayer?.release()
        // A released player cannot be started again, so clearing the field makes the next
        // startAlarm build a new one.
        mediaPlayer = null
    }
}
