/*
 * Supplies static helpers for screen styling and alert icons. setStatusBar paints the status and
 * navigation bars one fixed colour. getAlertDetails turns a priority number into a drawable and
 * tint pair, which setImageObject then applies to an ImageView. Two data classes hold notification
 * entries and a list of them.
 */
package com.welmenia.luxnotifyme2

import android.graphics.Color
import android.view.Window
import android.widget.ImageView
import androidx.core.graphics.toColorInt

class Utils {
    companion object {
        fun setStatusBar(window: Window) {
            window.statusBarColor = "#D4BA9E".toColorInt()
            window.navigationBarColor = "#D4BA9E".toColorInt()
        }

        fun setImageObject(alertDetails: Pair<Int, Int>, imageView: ImageView) {
            imageView.setImageResource(alertDetails.first)
            // Color.WHITE is also the Int -1, so priorities 0 and 5 clear the filter here rather
            // than tint white.
            if (alertDetails.second == -1) {
                imageView.setColorFilter(null)
            } else {
                imageView.setColorFilter(alertDetails.second)
            }
        }

        fun getAlertDetails(priority: Int): Pair<Int, Int> {
            return when (priority) {
                0 -> Pair(R.drawable.information_variant_circle_outline, Color.WHITE)
                1 -> Pair(R.drawable.check_circle_outline, Color.GREEN)
                2 -> Pair(R.drawable.alert_outline, Color.YELLOW)
                3 -> Pair(R.drawable.alert_outline, "#FFA500".toColorInt())
                4 -> Pair(R.drawable.alert_outline, "#781928".toColorInt())
                5 -> Pair(R.drawable.stop, Color.WHITE)
                6 -> Pair(android.R.drawable.ic_menu_preferences, "#781928".toColorInt())
                7 -> Pair(R.drawable.alpha_x_circle_outline, "#781928".toColorInt())
                8 -> Pair(R.drawable.fire, "#781928".toColorInt())
                9 -> Pair(android.R.drawable.ic_menu_delete, "#781928".toColorInt())
                10 -> Pair( R.drawable.wrench, "#781928".toColorInt())
                else -> {
                    Pair(R.drawable.console, "#80781928".toColorInt())
                }
            }
        }
    }

    data class MyNotificationInfoEntry(
        val time: String,
        val text: String,
        val status: Int,
        val priority: Int
    )

    /**
     * Because myList is a var, the whole list can be swapped for a new one.
     */
    data class MyNotificationInfoList(
        var myList: List<MyNotificationInfoEntry>
    )
}
