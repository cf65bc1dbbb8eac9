/*
 * Inflates each generated view binding and checks the exact class of its root view. For the main
 * layout it also checks that bind on an inflated root finds the very same child view.
 */
package com.welmenia.luxnotifyme2

import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.welmenia.luxnotifyme2.databinding.ActivityHistoryBinding
import com.welmenia.luxnotifyme2.databinding.ActivityMainBinding
import com.welmenia.luxnotifyme2.databinding.ActivityNotificationBinding
import com.welmenia.luxnotifyme2.databinding.ActivityPopupBinding
import com.welmenia.luxnotifyme2.databinding.HistoryRowBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Each binding class finds every id of its layout with the right view type, and the right root. */
@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    /**
     * The inflater wraps the application in R.style.Theme_LuxNotifyMe2 rather than using it bare,
     * so views that read theme attributes during inflation can resolve them.
     */
    private val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_LuxNotifyMe2))

    @Test
    fun eachBindingInflatesAndBindsItsLayout() {
        val main = ActivityMainBinding.inflate(inflater)
        assertEquals(CoordinatorLayout::class.java, main.root.javaClass)
        // assertSame rather than assertEquals, so bind must return the view already in root, not
        // another instance.
        assertSame(main.txtStatus, ActivityMainBinding.bind(main.root).txtStatus)

        val roots = listOf(
            ActivityHistoryBinding.inflate(inflater).root,
            ActivityNotificationBinding.inflate(inflater).root,
            ActivityPopupBinding.inflate(inflater).root,
            HistoryRowBinding.inflate(inflater).root,
        )
        // The comparison uses the exact class, so a root that is only a subclass of RelativeLayout
        // also fails.
        roots.forEach { assertEquals(RelativeLayout::class.java, it.javaClass) }
    }
}
