package com.welmenia.luxnotifyme2

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity

class PopupActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_popup)
        // The alarm loops from creation until dismiss or any other stopAlarm call.
        AlarmSoundManager.startAlarm(this)

        // Set up dismiss button
        findViewById<Button>(R.id.dismiss_button).setOnClickListener {
            AlarmSoundManager.stopAlarm()

            openNotificationDetails()
            // Finishing after starting NotificationActivity keeps the popup out of the back stack.
            finish()  // This will close the PopupActivity
        }
    }

    private fun openNotificationDetails() {
        // The popup's extras (priority, title, AndroidReceiveTime, id) fill the details screen.
        val intent = Intent(this, NotificationActivity::class.java).putExtras(this.intent)
        startActivity(intent)
    }
}
