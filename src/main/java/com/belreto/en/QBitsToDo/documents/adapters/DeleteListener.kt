/*
 * On confirmation, deletes the card from the local database, removes it from the adapter's list,
 * and animates that row out.
 */
package com.belreto.en.QBitsToDo.documents.adapters

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.belreto.en.QBitsToDo.data.local.LocalDatabase
import com.belreto.en.QBitsToDo.model.PaymentCard
import com.belreto.qbitsapp.todo.monarchleaders.R

/** After a confirmation, removes the card from the vault and its row from the list. */
internal class DeleteListener(
    private val holder: AdapterGiftCard.ViewHolder,
    private val context: Context,
    private val card: PaymentCard,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        AlertDialog.Builder(context)
            .setMessage(R.string.card_delete_question)
            .setPositiveButton(R.string.aceptar) { _, _ ->
                LocalDatabase.cards().delete(card)
                val adapter = holder.bindingAdapter as AdapterGiftCard
                // The index is looked up when the user confirms, because earlier deletions shift
                // positions. It has to be read before remove(), since the card is gone from the
                // list afterwards.
                val index = adapter.bovedaCardList.indexOf(card)
                adapter.bovedaCardList.remove(card)
                adapter.notifyItemRemoved(index)
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
