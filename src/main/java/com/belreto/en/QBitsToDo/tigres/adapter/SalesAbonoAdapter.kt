/*
 * Shows a list of SaleAbono records in a RecyclerView, one item_sale_abono row each. The folio is
 * the checkbox label, and the section, row and seat are shown as text. add appends to the list the
 * adapter was given and refreshes it, and getList returns that same list.
 */
package com.belreto.en.QBitsToDo.tigres.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.QBitsToDo.tigres.model.abono.SaleAbono
import com.belreto.qbitsapp.todo.monarchleaders.R

class SalesAbonoAdapter(
    var listItems: ArrayList<SaleAbono>,
    var context: Context
) : RecyclerView.Adapter<SalesAbonoAdapter.SalesAbonoViewHolder>() {

    /**
     * notifyDataSetChanged makes every visible row rebind, not just the new last one.
     */
    fun add(saleAbono: SaleAbono) {
        this.listItems!!.add(saleAbono)
        notifyDataSetChanged()
    }

    /**
     * Returns the adapter's own list object, not a copy, so changes made through it appear only
     * after the next notify or rebind.
     */
    fun getList(): ArrayList<SaleAbono> {
        return this.listItems
    }
    override fun getItemCount(): Int {
        return listItems!!.size
    }

    override fun onBindViewHolder(holder: SalesAbonoViewHolder, position: Int) {
        val saleAbono = listItems!!.get(position)
        holder!!.bind(saleAbono, context, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SalesAbonoViewHolder {
        val view = LayoutInflater.from(parent!!.context).inflate(R.layout.item_sale_abono, parent, false)
        return SalesAbonoViewHolder(view)
    }

    inner class SalesAbonoViewHolder(private val that: View) : RecyclerView.ViewHolder(that) {
        val checkBox: CheckBox? = itemView?.findViewById<CheckBox>(R.id.cbFolio)
        private val sectionText: TextView? = itemView?.findViewById<TextView>(R.id.txtSeccion)
        private val rowText: TextView? = itemView?.findViewById<TextView>(R.id.txtFila)
        private val seatText: TextView? = itemView?.findViewById<TextView>(R.id.txtAsiento)

        fun bind(saleAbono: SaleAbono, context: Context, position: Int) {
            checkBox!!.setText(saleAbono.folio.toString())
            sectionText!!.text = saleAbono.seccion
            rowText!!.text = saleAbono.fila.toString()
            seatText!!.text = saleAbono.asiento.toString()

            // setOnClickListener replaces the listener from the holder's previous bind, so a
            // recycled row acts on the record it now shows.
            checkBox!!.setOnClickListener(
                SaleAbonoClickListener(
                    this@SalesAbonoViewHolder,
                    saleAbono
                )
            )
        }
    }
}
