package com.belreto.en.QBitsToDo.adapter

import android.os.SystemClock
import android.view.View
import com.belreto.en.QBitsToDo.adapter.AnswerAdapter.AnswerViewHolder
import com.belreto.en.QBitsToDo.tigres.model.ListItem

/**
 * Hands the tapped answer to the adapter's callback; taps within 1 s of the last one are ignored.
 */
internal class AnswerClickListener(private val holder: AnswerViewHolder, private val item: ListItem) : View.OnClickListener {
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
