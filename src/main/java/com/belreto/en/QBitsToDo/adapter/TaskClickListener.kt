package com.belreto.en.QBitsToDo.adapter

import android.view.View
import app.common.ui.task.callback.TaskActionCallback
import com.belreto.en.QBitsToDo.model.ActivityDetail

/**
 * Hands the tapped task row to the list's callback.
 */
internal class TaskClickListener(private val callBack: TaskActionCallback, private val detail: ActivityDetail) : View.OnClickListener {
    override fun onClick(v: View) {
        callBack.onResult(detail)
    }
}
