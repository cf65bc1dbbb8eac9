/*
 * Turns each history entry into a row. getView inflates the history_row layout, writes the entry's
 * time reformatted as day.month.year hours:minutes followed by its text, and picks the row icon
 * from the entry's priority via Utils. Entries are shown in the order of the list passed in, which
 * HistoryActivity supplies already reversed.
 */
package com.welmenia.luxnotifyme2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.welmenia.luxnotifyme2.Utils.MyNotificationInfoEntry
import java.text.SimpleDateFormat
import java.util.Locale

class HistoryAdapter(context: Context, private val notifications: List<MyNotificationInfoEntry>) : ArrayAdapter<MyNotificationInfoEntry>(context, R.layout.history_row, notifications) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val rowView = inflater.inflate(R.layout.history_row, parent, false)

        val textView = rowView.findViewById<TextView>(R.id.text_notification)
        val imageView = rowView.findViewById<ImageView>(R.id.icon_notification)

        // position follows the given list's order, so HistoryActivity's click handler indexes the
        // same entry.
        val notification = notifications[position]

        // Handle text
        val originalFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.getDefault())
        val originalDate = originalFormat.parse(notification.time)
        val newFormat = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()) // desired format
        val notificationTime = newFormat.format(originalDate!!)

        textView.text = "$notificationTime: ${notification.text}"

        // Handle image
        val details = Utils.getAlertDetails(notification.priority)
        Utils.setImageObject(details, imageView)


        return rowView
    }
}
