package com.welmenia.luxnotifyme2

import android.Manifest
import android.content.Context
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private fun prefs() = RuntimeEnvironment.getApplication().getSharedPreferences("LuxNotifyMe2", Context.MODE_PRIVATE)

    @Test
    fun opensWithToolbarFieldsAndStatusAndAsksForNotifications() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        assertNotNull(activity.findViewById<Toolbar>(R.id.toolbar))
        assertNotNull(activity.findViewById<EditText>(R.id.txt_user))
        assertNotNull(activity.findViewById<EditText>(R.id.txt_pw))
        assertNotNull(activity.findViewById<TextView>(R.id.txt_status))
        val requested = shadowOf(activity).lastRequestedPermission
        assertTrue(requested.requestedPermissions.contains(Manifest.permission.POST_NOTIFICATIONS))
    }

    @Test
    fun alarmMenuItemShowsAndFlipsTheStoredValue() {
        prefs().edit().putBoolean("isAlarmOn", true).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val item = activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.alarm_laut)
        assertTrue(item.isChecked)

        assertTrue(activity.onOptionsItemSelected(item))
        assertFalse(prefs().getBoolean("isAlarmOn", true))
        assertFalse(item.isChecked)

        activity.onOptionsItemSelected(item)
        assertTrue(prefs().getBoolean("isAlarmOn", false))
        assertTrue(item.isChecked)
    }
}
