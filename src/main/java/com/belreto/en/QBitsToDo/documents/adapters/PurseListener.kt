/*
 * Adds up every Money entry of the card and shows the total, with two decimals, in a short toast.
 */
package com.belreto.en.QBitsToDo.documents.adapters

import android.content.Context
import android.view.View
import android.widget.Toast
import com.belreto.en.QBitsToDo.documents.data.DocumentsData
import com.belreto.en.QBitsToDo.model.PaymentCard
import com.belreto.qbitsapp.todo.monarchleaders.R
import java.text.DecimalFormat

/** Shows what the card's purse holds: the sum of its entries. */
internal class PurseListener(private val context: Context, private val card: PaymentCard) : View.OnClickListener {

    override fun onClick(v: View) {
        // With no entries, sumOf gives 0.0, shown as 0.00; entries of 10 and 2.5 give 12.50.
        val total = DocumentsData.DocumentCounter.getMoneyTable().getAllMoney(card.bovedaCardID)
            .sumOf { it.getAsDouble("Amount") }
        Toast.makeText(context, context.getString(R.string.card_purse, DecimalFormat("0.00").format(total)), Toast.LENGTH_SHORT).show()
    }
}
