package com.belreto.en.QBitsToDo.documents.adapters

import android.view.View
import com.belreto.en.QBitsToDo.data.local.LocalDatabase
import com.belreto.en.QBitsToDo.model.PaymentCard

/** Locks the card (status 4) or unlocks it, and shows the new lock. */
internal class LockListener(
    private val holder: AdapterGiftCard.ViewHolder,
    private val card: PaymentCard,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        card.status = if (card.status == 4) 0 else 4
        LocalDatabase.cards().update(card)
        holder.bindingAdapter?.notifyItemChanged(holder.bindingAdapterPosition)
    }
}
