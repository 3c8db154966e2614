/*
 * Asks for an amount and records it as one Money entry for the card, under a concept taken from a
 * string resource, then redraws the row. The class is open so a subclass can pass its own concept;
 * the default is R.string.card_fund.
 */
package com.belreto.en.QBitsToDo.documents.adapters

import android.text.InputType
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.belreto.en.QBitsToDo.documents.data.DocumentsData
import com.belreto.en.QBitsToDo.model.PaymentCard
import com.belreto.qbitsapp.todo.monarchleaders.R

/** Asks an amount and puts it in the card's purse; the row then shows the new count. */
internal open class FundListener(
    private val holder: AdapterGiftCard.ViewHolder,
    private val card: PaymentCard,
    private val position: Int,
    private val concept: Int = R.string.card_fund
) : View.OnClickListener {

    override fun onClick(v: View) {
        val amount = EditText(v.context)
        amount.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        AlertDialog.Builder(v.context)
            .setTitle(concept)
            .setView(amount)
            .setPositiveButton(R.string.aceptar) { _, _ ->
                val value = amount.text.toString().toDoubleOrNull()
                if (value != null) {
                    // The concept is stored as resolved text rather than as the resource id, so
                    // each entry keeps the wording of the language in use when it was made.
                    DocumentsData.DocumentCounter.getMoneyTable().add(card.bovedaCardID, v.context.getString(concept), value)
                    holder.bindingAdapter?.notifyItemChanged(holder.bindingAdapterPosition)
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
