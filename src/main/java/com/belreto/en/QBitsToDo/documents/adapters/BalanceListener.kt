/*
 * Toggles whether the card shows its balance, stores the card, and redraws its row. The row is
 * found by bindingAdapterPosition at click time, so it stays correct after earlier rows are
 * removed.
 */
package com.belreto.en.QBitsToDo.documents.adapters

import android.view.View
import com.belreto.en.QBitsToDo.data.local.LocalDatabase
import com.belreto.en.QBitsToDo.model.PaymentCard

/** Shows or hides the card's balance on its row. */
internal class BalanceListener(
    private val holder: AdapterGiftCard.ViewHolder,
    private val position: Int,
    private val card: PaymentCard
) : View.OnClickListener {

    override fun onClick(v: View) {
        card.hasBalance = !card.hasBalance
        LocalDatabase.cards().update(card)
        holder.bindingAdapter?.notifyItemChanged(holder.bindingAdapterPosition)
    }
}
