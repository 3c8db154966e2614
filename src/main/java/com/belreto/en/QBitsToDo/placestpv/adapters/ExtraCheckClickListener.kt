package com.belreto.en.QBitsToDo.placestpv.adapters

import android.view.View

import com.belreto.en.QBitsToDo.qbits.model.Extras

/** Keeps an extra's selection as its checkbox shows it. */
internal class ExtraCheckClickListener(private val holder: ExtrasAdapter.ViewHolder, private val extra: Extras) : View.OnClickListener {

    override fun onClick(view: View?) {
        extra.isSelected = holder.cbBox!!.isChecked
    }
}
