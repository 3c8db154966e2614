package com.belreto.en.QBitsToDo.adapter

import android.os.SystemClock
import android.view.View
import com.belreto.en.QBitsToDo.adapter.QuestionsAdapter.QuestionViewHolder
import com.belreto.en.QBitsToDo.model.Activity

/**
 * Hands the tapped answered activity to the adapter's callback; taps within 1 s of the last one are
 * ignored.
 */
internal class QuestionClickListener(private val holder: QuestionViewHolder, private val item: Activity) : View.OnClickListener {
    override fun onClick(v: View) {
        val adapter = holder.outer
        val now = SystemClock.elapsedRealtime()
        if (now - adapter.mLastClickTime < 1000) {
            return
        }
        adapter.mLastClickTime = now
        adapter.callback.onFinished(item)
    }
}
