/*
 * Robolectric tests of MyFirebaseMessagingService. receive stores the loud-alarm flag, hands one
 * data message to a service instance and returns the single notification the shadow
 * NotificationManager holds. The notification's PendingIntents are then opened through their
 * shadows. setUp's resetAlarm gives each test a stopped alarm player.
 */
package com.welmenia.luxnotifyme2

import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class MessagingTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = resetAlarm()

    private fun receive(alarmOn: Boolean): android.app.Notification {
        // commit, so the flag is written before onMessageReceived reads isAlarmOn.
        app.getSharedPreferences("LuxNotifyMe2", Context.MODE_PRIVATE).edit().putBoolean("isAlarmOn", alarmOn).commit()
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        service.onMessageReceived(
            RemoteMessage.Builder("x").addData("title", "Brandmelder Halle 2").addData("priority", "8").addData("id", "42").build()
        )
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() also fails if the message posted no notification or more than one.
        return shadowOf(manager).allNotifications.single()
    }

    @Test
    fun newTokenIsKeptAndGivenBack() {
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        assertEquals("", MyFirebaseMessagingService.getToken(service))
        service.onNewToken("token-1")
        assertEquals("token-1", MyFirebaseMessagingService.getToken(service))
    }

    @Test
    fun messageWithLoudAlarmPostsNotificationStartsAlarmAndPopup() {
        val notification = receive(alarmOn = true)

        val details = shadowOf(notification.contentIntent).savedIntent
        assertEquals(NotificationActivity::class.java.name, details.component?.className)
        assertEquals("8", details.getStringExtra("priority"))
        assertEquals("Brandmelder Halle 2", details.getStringExtra("title"))
        assertEquals(42, details.getIntExtra("id", 0))
        // AndroidReceiveTime is stamped at receipt, so it must lie within the last minute.
        assertTrue(System.currentTimeMillis() - details.getLongExtra("AndroidReceiveTime", 0) < 60_000)

        val popup = shadowOf(notification.fullScreenIntent).savedIntent
        assertEquals(PopupActivity::class.java.name, popup.component?.className)
        assertEquals(42, popup.getIntExtra("id", 0))
        // Robolectric only records the startService call and does not run the service.
        assertEquals(LoudAlarmService::class.java.name, shadowOf(app).nextStartedService.component?.className)

        // the service is started as the host would, then the notification is swiped away
        Robolectric.buildService(LoudAlarmService::class.java).create().startCommand(0, 1)
        val player = sharedPlayer()!!
        assertTrue(shadowOf(notification.deleteIntent).isBroadcast)
        // Sending the delete broadcast simulates a swipe. Idling the main looper lets
        // NotificationDismissedReceiver run before the player is checked.
        notification.deleteIntent.send()
        ShadowLooper.idleMainLooper()
        assertNull(sharedPlayer())
        // The earlier player must reach END, so it was released and not merely dropped from the
        // field.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).state)
    }

    @Test
    fun messageWithoutLoudAlarmHasNoAlarmAndNoPopup() {
        val notification = receive(alarmOn = false)
        assertNull(notification.fullScreenIntent)
        assertNull(shadowOf(app).nextStartedService)
    }
}
