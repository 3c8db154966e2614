/*
 * On click it refills the task fragment with today's activities from LocalDatabase. It passes the
 * unpadded day, one-based month and year as strings, and uses the current time as the date.
 */
package com.belreto.en.QBitsToDo.monarch

import android.view.View
import com.belreto.en.QBitsToDo.data.local.LocalDatabase
import java.util.Calendar

internal class TodayClickListener(private val fragment: TaskGlobalFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR].toString()
        val month = (calendar[Calendar.MONTH] + 1).toString()
        val day = calendar[Calendar.DAY_OF_MONTH].toString()
        val activities = LocalDatabase.activities().getAllActivitiesDetail(day, month, year)
        val date = calendar.time
        fragment.fillrecycler(activities, date)
    }
}
