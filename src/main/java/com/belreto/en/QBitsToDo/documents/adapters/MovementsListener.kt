/*
 * Lists every Money entry of the card in rowid order, each shown as its concept, a "$" and the
 * amount with two decimals, in a dialog.
 */
package com.belreto.en.QBitsToDo.documents.adapters

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.belreto.en.QBitsToDo.documents.data.DocumentsData
import com.belreto.en.QBitsToDo.model.PaymentCard
import com.belreto.qbitsapp.todo.monarchleaders.R
import java.text.DecimalFormat

/** Lists the money put in the card's purse, one line per entry. */
internal class MovementsListener(private val context: Context, private val card: PaymentCard) : View.OnClickListener {

    override fun onClick(v: View) {
        // "0.00" always shows two decimals and at least one integer digit, so 5 becomes 5.00 and
        // 0.5 becomes 0.50; the decimal separator follows the default locale.
        val formatter = DecimalFormat("0.00")
        val lines = DocumentsData.DocumentCounter.getMoneyTable().getAllMoney(card.bovedaCardID)
            .map { it.getAsString("Concept") + " $ " + formatter.format(it.getAsDouble("Amount")) }
        AlertDialog.Builder(context)
            .setTitle(R.string.card_movements)
            .setItems(lines.toTypedArray(), null)
            .setPositiveButton(R.string.aceptar, null)
            .show()
    }
}
