/*
 * Answers a question request. The response must be an Activity, whose ID selects the stored local
 * copy that TaskBottomSheets shows; the activity then keeps BottomMonarchFragment.instance.
 */
package com.belreto.en.QBitsToDo.monarch

import com.belreto.en.QBitsToDo.data.local.LocalDatabase
import com.belreto.en.QBitsToDo.model.Activity
import com.belreto.en.QBitsToDo.network.ApiClient

class QuestionsRequestCallback internal constructor(private val activity: QuestionsActivity) : ApiClient.ResponseCallback {
    override fun onFinished(response: Any?) {
        val onlineTask = response as Activity
        val task: Activity = LocalDatabase.activities().get(onlineTask.getActivityID())
        TaskBottomSheets.showTaskSheet(task, activity)
        activity.bottomMonarchFragment = BottomMonarchFragment.instance
    }

    /**
     * Failures are ignored and no sheet is shown.
     */
    override fun onFailed(message: String?) {

    }
}
