/*
 * Lets the user change a card's alias in a dialog filled in with the current one, then stores the
 * card and redraws its row.
 */
package com.belreto.en.QBitsToDo.documents.adapters

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.belreto.en.QBitsToDo.data.local.LocalDatabase
import com.belreto.en.QBitsToDo.model.PaymentCard
import com.belreto.qbitsapp.todo.monarchleaders.R

/** Renames the card: its alias is edited and stored. */
internal class EditListener(
    private val holder: AdapterGiftCard.ViewHolder,
    private val card: PaymentCard,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        val alias = EditText(v.context)
        alias.setText(card.alias)
        AlertDialog.Builder(v.context)
            .setTitle(R.string.card_alias)
            .setView(alias)
            .setPositiveButton(R.string.aceptar) { _, _ ->
                card.alias = alias.text.toString()
                LocalDatabase.cards().update(card)
                // The row is found by its current adapter position, so it is the right one even
                // after earlier rows were removed. An empty entry is stored as an empty alias.
                holder.bindingAdapter?.notifyItemChanged(holder.bindingAdapterPosition)
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
