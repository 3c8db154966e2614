/*
 * Shows the insurance's stored JSON in a dialog that has only an OK button.
 */
package com.belreto.en.QBitsToDo.documents.adapters

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.belreto.en.QBitsToDo.documents.model.CarInsurance
import com.belreto.qbitsapp.todo.monarchleaders.R

/** Shows the whole document: its JSON, indented. */
internal class DocumentListener(private val context: Context, private val carInsurance: CarInsurance) : View.OnClickListener {

    override fun onClick(v: View) {
        // toString(2) indents each nesting level by two spaces, so {"a":{"b":1}} is shown across
        // several lines.
        AlertDialog.Builder(context)
            .setMessage(carInsurance.getJSONObject().toString(2))
            .setPositiveButton(R.string.aceptar, null)
            .show()
    }
}
