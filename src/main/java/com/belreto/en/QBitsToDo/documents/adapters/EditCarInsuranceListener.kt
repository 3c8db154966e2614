/*
 * Lets the user edit an insurance's JSON as text in a dialog, then stores it back in the Document
 * table under its DocumentID. The CarInsurance in memory is updated too, and it is marked so that
 * its row rebuilds its table.
 */
package com.belreto.en.QBitsToDo.documents.adapters

import android.content.ContentValues
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.belreto.en.QBitsToDo.documents.data.DocumentsData
import com.belreto.en.QBitsToDo.documents.model.CarInsurance
import com.belreto.qbitsapp.todo.monarchleaders.R
import org.json.JSONException
import org.json.JSONObject

/** Edits the document's JSON and stores it; its table is built again on the next bind. */
internal class EditCarInsuranceListener(private val context: Context, private val carInsurance: CarInsurance) : View.OnClickListener {

    override fun onClick(v: View) {
        val text = EditText(context)
        text.setText(carInsurance.getJSONObject().toString(2))
        AlertDialog.Builder(context)
            .setTitle(R.string.document_edit)
            .setView(text)
            .setPositiveButton(R.string.aceptar) { _, _ ->
                try {
                    // Parsing comes first, so invalid text throws before anything changes: json,
                    // the database and estado stay as they were, and the error message is shown in
                    // a toast. Valid text is stored compact, so { "a" : 1 } becomes {"a":1}.
                    carInsurance.json = JSONObject(text.text.toString()).toString()
                    val values = ContentValues()
                    values.put("Json", carInsurance.json)
                    DocumentsData.getInstance().writableDatabase.update("Document", values, "DocumentID = ?", arrayOf(carInsurance.documentId))
                    // Clearing estado makes the row build its table again from the new JSON the
                    // next time it is bound.
                    carInsurance.estado = false
                } catch (e: JSONException) {
                    e.printStackTrace()
                    Toast.makeText(context, e.message ?: e.toString(), Toast.LENGTH_LONG).show()
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
