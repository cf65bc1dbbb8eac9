package com.welmenia.luxnotifyme2

import android.media.MediaPlayer
import okhttp3.mockwebserver.MockWebServer
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowLooper

/** The host's part: describes res/raw/alarm to Robolectric's MediaPlayer, and starts with no alarm playing. */
fun resetAlarm() {
    ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
    AlarmSoundManager.stopAlarm()
}

/** The one shared player of AlarmSoundManager, or null when no alarm is set up. */
fun sharedPlayer(): MediaPlayer? =
    AlarmSoundManager::class.java.getDeclaredField("mediaPlayer").apply { isAccessible = true }.get(AlarmSoundManager) as MediaPlayer?

/** Runs the main looper until the condition holds: the app answers on OkHttp's and the IO dispatcher's threads. */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper()
        if (condition()) return
        Thread.sleep(10)
    }
    throw AssertionError("timed out")
}

/** Points the app at a MockWebServer on loopback, with a stored token; returns the server. */
fun notifyServer(): MockWebServer {
    val server = MockWebServer()
    System.setProperty("luxnotifymeserver", server.url("/notifyme/rest").toString())
    MyFirebaseMessagingService.storeToken(RuntimeEnvironment.getApplication(), "token-1")
    return server
}
