/*
 * Handles a tapped task row. Rows with viewType 0 are marked read the first time and then opened
 * in a task bottom sheet. Any other viewType opens the category list screen instead.
 */
package com.belreto.en.QBitsToDo.monarch

import android.content.Intent
import com.belreto.en.QBitsToDo.data.local.LocalDatabase
import com.belreto.en.QBitsToDo.model.ActivityDetail
import com.crashlytics.android.Crashlytics
import app.common.ui.task.callback.TaskActionCallback
import lib.logging.core.Logger

class TaskAdapterListener(private val fragment: TaskGlobalFragment) : TaskActionCallback {
    override fun onResult(result: Any) {
        val activity = result as ActivityDetail
        if (activity.viewType == 0) {
            val activities = LocalDatabase.activities()[activity.activityID]
            if (activities != null) {
                // The marking runs only while the flag is false. It sets the flag in memory,
                // recounts the fragment's activities for its current date, stores the flag in
                // LocalDatabase, and reports the activity through businessUtil with fixed
                // arguments.
                if (!activities.isWasRead) {
                    activities.setWasRead(true)
                    // myDateNow is asserted non-null here.
                    val today = fragment.myDateNow!!
                    fragment.coutActividades(today)
                    LocalDatabase.activities()
                        .updateActivityWasReadByID(activities.getActivityID())
                    // A reporting failure is logged and sent to Crashlytics, but the badge update
                    // and the sheet still go ahead.
                    try {
                        fragment.businessUtil.markActivity(
                            fragment.context,
                            activities.getModuleID(),
                            activities.getActivityID(),
                            4,
                            1,
                            false
                        )
                    } catch (e: Exception) {
                        Logger.error(e.message)
                        Crashlytics.logException(e)
                    }
                    // When the fragment has no adapter, no badge is refreshed.
                    val taskAdapter = fragment.taskAdapter
                    if (taskAdapter != null) {
                        taskAdapter.udpdateBadge(activities.getActivityID())
                    }
                }
            }
            // The sheet opens on every tap of this row type, read or not, and receives whatever
            // the lookup returned.
            TaskBottomSheets.showTaskSheet(activities, fragment.activity!!)
        } else {
            val intent = Intent(fragment.context!!, ListCategoriesActivity::class.java)
            fragment.startActivity(intent)
        }
    }

}
