/*
 * Shows car insurance documents as rows whose body is a table of each document's JSON fields.
 * onBindViewHolder passes each document to the holder's bind, which fills one TableRow per key and
 * value and attaches view, edit and remove listeners. Whether a bind may skip the rebuild depends
 * on two things: the document's estado flag, and the holder's builtFor reference to the document
 * it last built. add, clear, update and updateFilter change the list and notify the RecyclerView.
 */
package com.belreto.en.QBitsToDo.documents.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belreto.en.QBitsToDo.documents.model.CarInsurance
import com.belreto.qbitsapp.todo.monarchleaders.R

import org.json.JSONException
import org.json.JSONObject

class AdapterListCarInsurance(
    internal var mContext: Context,
    internal var listDocuments: ArrayList<CarInsurance>
) : RecyclerView.Adapter<AdapterListCarInsurance.CarInsuranceViewHolder>() {

    fun add(carInsurance: CarInsurance) {
        listDocuments.add(listDocuments.size, carInsurance)
        // Only the new last row is announced, so existing rows are not rebound.
        notifyItemInserted(listDocuments.size - 1)
    }

    fun clear() {
        listDocuments.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return listDocuments.size
    }

    override fun getItemId(position: Int): Long {
        // Ids equal positions, so an id names a slot rather than a document.
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Each position is its own view type, so a holder is only reused for the same position.
        return position
    }

    fun update(listDocumentsAux: ArrayList<CarInsurance>) {
        // Keeps the caller's list itself, unlike updateFilter, so the caller's later edits show on
        // the next refresh.
        listDocuments = listDocumentsAux
        notifyDataSetChanged()
    }

    fun updateFilter(listDocumentsAux: ArrayList<CarInsurance>) {
        // Copies into a new list, so the caller's list is not shared.
        listDocuments = ArrayList()
        listDocuments.clear()
        listDocuments.addAll(listDocumentsAux)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CarInsuranceViewHolder, position: Int) {
        val carInsurance: CarInsurance = listDocuments[position]
        holder.bind(carInsurance, mContext, position)
        val itemView = holder.itemView
        itemView.tag = carInsurance
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarInsuranceViewHolder {
        val rootView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_documents, parent, false)
        return CarInsuranceViewHolder(rootView)
    }

    inner class CarInsuranceViewHolder(private var that: View) : RecyclerView.ViewHolder(that) {
        private var tableDocument: TableLayout? = itemView.findViewById(R.id.table_document)
        private var imgDocument: ImageView? = itemView.findViewById(R.id.img_document)
        private var imgEdit: ImageView? = itemView.findViewById(R.id.img_edit)
        private var imgRemove: ImageView? = itemView.findViewById(R.id.img_remove)
        /**
         * The document whose rows the table now holds, compared by identity.
         */
        private var builtFor: CarInsurance? = null

        fun bind(carInsurance: CarInsurance, mContext: Context, position: Int) {
            try {
                // The table rows are built only once per item in each holder
                if (carInsurance.estado && builtFor === carInsurance) return
                // Both flags must match to skip. A holder given a different document rebuilds, and
                // so does the same document after its estado is reset to false.
                carInsurance.estado = true
                builtFor = carInsurance

                // Removes the rows of the previously built document before adding new ones.
                tableDocument!!.removeAllViews()

                // Keys and values are kept in parallel lists, so index i in one matches index i in
                // the other.
                val key = ArrayList<String>()
                val value = ArrayList<String>()
                val jsonObject: JSONObject = carInsurance.getJSONObject()
                val iterator = jsonObject.keys()
                var i = 0
                while (iterator.hasNext()) {
                    key.add(iterator.next())
                    value.add(jsonObject.getString(key[i]))
                    i++
                }
                // An empty JSON object gives the empty range 0..-1, leaving the table empty while
                // the listeners are still attached.
                for (j in 0..key.size - 1) {
                    val tableRow = TableRow(mContext)
                    val tableKey = TextView(mContext)
                    val tableValue = TextView(mContext)
                    tableKey.text = "${key[j]}: "
                    tableValue.text = value[j]
                    tableRow.addView(tableKey)
                    tableRow.addView(tableValue)
                    tableDocument!!.addView(
                        tableRow,
                        TableLayout.LayoutParams(
                            TableLayout.LayoutParams.WRAP_CONTENT,
                            TableLayout.LayoutParams.WRAP_CONTENT
                        )
                    )
                }

                // Attached only when the table is built, so these listeners keep the item and
                // position from that bind.
                imgDocument!!.setOnClickListener(DocumentListener(mContext, carInsurance))
                imgEdit!!.setOnClickListener(EditCarInsuranceListener(mContext, carInsurance))
                imgRemove!!.setOnClickListener(
                    RemoveCarInsuranceListener(
                        this,
                        mContext,
                        carInsurance,
                        position
                    )
                )
            } catch (e: JSONException) {
                // Rows added before the error stay. Because estado and builtFor were set first,
                // later binds of the same document return early without rebuilding.
                e.printStackTrace()
            }
        }
    }
}
