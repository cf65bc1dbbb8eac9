package com.welmenia.luxnotifyme2

import android.media.MediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer

/** The host's part: describes res/raw/alarm to Robolectric's MediaPlayer, and starts with no alarm playing. */
fun resetAlarm() {
    ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
    AlarmSoundManager.stopAlarm()
}

/** The one shared player of AlarmSoundManager, or null when no alarm is set up. */
fun sharedPlayer(): MediaPlayer? =
    AlarmSoundManager::class.java.getDeclaredField("mediaPlayer").apply { isAccessible = true }.get(AlarmSoundManager) as MediaPlayer?
