package com.welmenia.luxnotifyme2

import android.widget.Button
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PopupActivityTest {
    @Test
    fun opensAndDismissLeadsToDetails() {
        val activity = Robolectric.buildActivity(PopupActivity::class.java).setup().get()
        activity.findViewById<Button>(R.id.dismiss_button).performClick()
        assertEquals(NotificationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
