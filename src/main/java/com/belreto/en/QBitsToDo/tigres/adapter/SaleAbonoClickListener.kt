package com.belreto.en.QBitsToDo.tigres.adapter

import android.view.View
import com.belreto.en.QBitsToDo.tigres.model.abono.SaleAbono

/** Keeps a season ticket's tick on the ticket. */
class SaleAbonoClickListener(private val holder: SalesAbonoAdapter.SalesAbonoViewHolder, private val saleAbono: SaleAbono) : View.OnClickListener {
    override fun onClick(v: View) {
        saleAbono.isSelected = holder.checkBox!!.isChecked
    }
}
