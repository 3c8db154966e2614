/*
 * On click it loads today's activities from LocalDatabase, shows them in the task fragment, and
 * then opens CalendarActivity from that fragment.
 */
package com.belreto.en.QBitsToDo.monarch

import android.content.Intent
import android.view.View
import com.belreto.en.QBitsToDo.activity.CalendarActivity
import com.belreto.en.QBitsToDo.data.local.LocalDatabase
import java.util.Calendar

internal class NextDayClickListener(private val fragment: TaskGlobalFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR].toString()
        // Calendar.MONTH counts from 0, so one is added. All parts are passed as unpadded strings:
        // the fifth day of the third month gives day "5" and month "3".
        val month = (calendar[Calendar.MONTH] + 1).toString()
        val day = calendar[Calendar.DAY_OF_MONTH].toString()
        val activities = LocalDatabase.activities().getAllActivitiesDetail(day, month, year)
        val date = calendar.time
        fragment.fillrecycler(activities, date)
        val intent = Intent(fragment.context, CalendarActivity::class.java)
        fragment.startActivity(intent)
    }
}
