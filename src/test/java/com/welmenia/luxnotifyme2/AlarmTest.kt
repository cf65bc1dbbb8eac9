/*
 * Robolectric tests of the loud alarm. They are checked through sharedPlayer, which reads
 * AlarmSoundManager's single MediaPlayer by reflection. setUp resets that player, so each test
 * starts with no alarm from an earlier test.
 */
package com.welmenia.luxnotifyme2

import android.content.Intent
import android.widget.Button
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AlarmTest {
    @Before
    fun setUp() = resetAlarm()

    @Test
    fun popupLoopsAlarmAndDismissOpensDetailsWithItsExtras() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PopupActivity::class.java)
            .putExtra("priority", "8").putExtra("title", "Brandmelder Halle 2").putExtra("id", 42)
        val activity = Robolectric.buildActivity(PopupActivity::class.java, intent).setup().get()
        // The !! fails the test at once if the popup set up no player.
        val player = sharedPlayer()!!
        assertTrue(player.isPlaying && player.isLooping)

        activity.findViewById<Button>(R.id.dismiss_button).performClick()

        // Dismissing has to release the shared player, so the reflective read returns null.
        assertNull(sharedPlayer())
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(NotificationActivity::class.java.name, details.component?.className)
        assertEquals(42, details.getIntExtra("id", 0))
        assertEquals("Brandmelder Halle 2", details.getStringExtra("title"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun loudAlarmServiceLoopsTheOneSharedPlayer() {
        Robolectric.buildService(LoudAlarmService::class.java).create().startCommand(0, 1)
        val player = sharedPlayer()!!
        assertTrue(player.isPlaying && player.isLooping)

        // A second service instance with start id 2 must reuse the player. assertSame checks
        // identity, so a new MediaPlayer would fail even while it plays.
        Robolectric.buildService(LoudAlarmService::class.java).create().startCommand(0, 2)
        assertSame(player, sharedPlayer())
        assertTrue(player.isPlaying)
    }
}
