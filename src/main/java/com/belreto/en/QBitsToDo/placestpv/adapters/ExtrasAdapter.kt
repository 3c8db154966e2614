/*
 * RecyclerView adapter that shows one row per Extras, with a checkbox named after the ingredient
 * and the price. Each bind sets the label and price, attaches a fresh ExtraCheckClickListener for
 * that extra, then restores the checked state from isSelected.
 */
package com.belreto.en.QBitsToDo.placestpv.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belreto.en.QBitsToDo.qbits.model.Extras
import com.belreto.qbitsapp.todo.monarchleaders.R

import java.text.DecimalFormat

class ExtrasAdapter(var listItems: List<out Extras>, var context: Context) : RecyclerView.Adapter<ExtrasAdapter.ViewHolder>() {
    /**
     * listExtras is listItems seen as List<Extras>.
     */
    val listExtras: List<Extras>
        get() = listItems as List<Extras>

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBinTo(listItems[position], context, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_extras, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return listItems!!.size
    }

    inner class ViewHolder(var that: View) : RecyclerView.ViewHolder(that) {
        var cbBox: CheckBox? = null
        var txtPrecio: TextView? = null
        fun onBinTo(menuExtra: Extras, context: Context, position: Int) {
            // Example: a price of 12.5 shows as "$ 12.50"; the 0.00 pattern always gives two
            // decimals.
            val df = DecimalFormat("0.00")
            cbBox!!.text = menuExtra.ingredient.name
            txtPrecio!!.text = "$ " + df.format(menuExtra.price.toDouble())
            // Setting isChecked in code does not fire an OnClickListener, so restoring the stored
            // state here does not trigger the listener.
            cbBox!!.setOnClickListener(ExtraCheckClickListener(this, menuExtra))
            cbBox!!.isChecked = menuExtra.isSelected
        }

        init {
            cbBox = itemView.findViewById<View?>(R.id.cbName) as CheckBox?
            txtPrecio = itemView.findViewById<View>(R.id.txtprecio) as TextView?
        }
    }
}
