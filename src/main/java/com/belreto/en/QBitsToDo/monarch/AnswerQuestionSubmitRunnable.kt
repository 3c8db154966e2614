/*
 * Runs when an answer submission finishes: it closes the activity's progress dialog, then picks
 * one of three outcomes. An incomplete answer only gets a centered long toast. A complete one
 * reads the completed-activity table and, once it holds enough rows, parses the stored session
 * JSON to show the end dialog. Otherwise it posts a NewsUpdateEvent and schedules a finish
 * runnable 300 ms later on a Handler bound to the calling thread's looper.
 */
package com.belreto.en.QBitsToDo.monarch

import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.widget.Toast
import com.belreto.en.QBitsToDo.application.AppPreferences
import com.belreto.en.QBitsToDo.data.local.ActivityTable
import com.belreto.en.QBitsToDo.data.local.LocalDatabase
import com.belreto.en.QBitsToDo.model.NewsUpdateEvent
import com.belreto.en.QBitsToDo.model.SessionConfig
import com.belreto.qbitsapp.todo.monarchleaders.R
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus

internal class AnswerQuestionSubmitRunnable(@JvmField val activity: AnswerQuestionActivity) : Runnable {

    override fun run() {
        activity.hideDialog()
        if (activity.isComplete) {
            val table: ActivityTable = LocalDatabase.activities()
            // The threshold is strict: 99 completed rows take the else branch, and only 100 or
            // more reach the session check.
            if (table.allCompleted.size > 99) {
                Log.d("entro", "Entro - " + AppPreferences.getJsonAbstract())
                val config = Gson().fromJson(AppPreferences.getJsonAbstract(), SessionConfig::class.java)
                Log.d("entro", "Entro: $config")
                // A config that parses to null is handled like the below-threshold case, with a
                // NewsUpdateEvent and a delayed finish runnable.
                if (config != null) {
                    activity.showDialogEnd(config)
                } else {
                    Log.d("entro", "No entro esta vacio")
                    EventBus.getDefault().post(NewsUpdateEvent())
                    Handler().postDelayed(DelayedFinishOne(this), 300)
                }
            } else {
                Log.d("entro", "No entro")
                EventBus.getDefault().post(NewsUpdateEvent())
                Handler().postDelayed(DelayedFinishTwo(this), 300)
            }
        } else {
            val toast = Toast.makeText(activity.settingsActivity, activity.resources.getString(R.string.require_field), Toast.LENGTH_LONG)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
    }
}
