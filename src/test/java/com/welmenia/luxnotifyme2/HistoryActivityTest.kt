package com.welmenia.luxnotifyme2

import android.widget.Button
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HistoryActivityTest {
    @Test
    fun opensAndGoesBackToMain() {
        val activity = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        activity.findViewById<Button>(R.id.btn_main_menu).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
