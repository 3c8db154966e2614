/*
 * On confirmation, deletes the insurance's row from the Document table by its DocumentID and
 * removes the item from the adapter's list.
 */
package com.belreto.en.QBitsToDo.documents.adapters

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.belreto.en.QBitsToDo.documents.data.DocumentsData
import com.belreto.en.QBitsToDo.documents.model.CarInsurance
import com.belreto.qbitsapp.todo.monarchleaders.R

/** After a confirmation, removes the document from the documents database and its row from the list. */
internal class RemoveCarInsuranceListener(
    private val holder: AdapterListCarInsurance.CarInsuranceViewHolder,
    private val context: Context,
    private val carInsurance: CarInsurance,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        AlertDialog.Builder(context)
            .setMessage(R.string.document_remove_question)
            .setPositiveButton(R.string.aceptar) { _, _ ->
                DocumentsData.getInstance().writableDatabase.delete("Document", "DocumentID = ?", arrayOf(carInsurance.documentId))
                val adapter = holder.bindingAdapter as AdapterListCarInsurance
                // CarInsurance does not override equals, so indexOf and remove find this exact
                // object and not another one with the same JSON. The index is taken when the user
                // confirms, because earlier removals shift rows. An index of -1 means the item is
                // already gone, so no row is notified.
                val currentPosition = adapter.listDocuments.indexOf(carInsurance)
                adapter.listDocuments.remove(carInsurance)
                if (currentPosition >= 0) adapter.notifyItemRemoved(currentPosition)
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
