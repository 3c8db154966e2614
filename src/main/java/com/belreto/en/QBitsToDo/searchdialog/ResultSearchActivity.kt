/*
 * Reads two stored activities by the ids in the intent. It fills the screen from the visit and
 * builds the confirm button from the check-in, and a confirm stores the check-in, announces it and
 * closes.
 */
package com.belreto.en.QBitsToDo.searchdialog

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.belreto.en.QBitsToDo.data.local.LocalDatabase
import com.belreto.en.QBitsToDo.events.ActivityEvent
import com.belreto.qbitsapp.todo.monarchleaders.R
import org.greenrobot.eventbus.EventBus

/**
 * Check-in of a visit found by search: shows the visit (activityIdPadre) and, on confirm, completes
 * its check-in activity (activityId) and tells the lists to reload.
 */
class ResultSearchActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_result_search)
        val checkIn = LocalDatabase.activities().get(intent.getStringExtra("activityId"))
        // A missing visit leaves both text views showing null text, since the two reads below use
        // safe calls.
        val visit = LocalDatabase.activities().get(intent.getStringExtra("activityIdPadre"))
        findViewById<TextView>(R.id.result_title).text = visit?.getTitle()
        findViewById<TextView>(R.id.result_description).text = visit?.getDescriptionToShow()
        val confirm = findViewById<Button>(R.id.result_checkin)
        // A check-in that is already completed gets a disabled button, so this screen can't
        // complete it twice.
        confirm.isEnabled = !checkIn.isCompleted()
        confirm.setOnClickListener {
            checkIn.setCompleted(true)
            LocalDatabase.activities().update(checkIn)
            // The event is posted only after the update is stored, and carries the check-in's id
            // and start date.
            EventBus.getDefault().post(ActivityEvent(checkIn.getActivityID(), checkIn.getStartDate()))
            finish()
        }
    }
}
