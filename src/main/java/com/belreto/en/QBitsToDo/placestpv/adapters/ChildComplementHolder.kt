/*
 * Binds one ingredient row of a complements list, where the checkbox text is the ingredient name.
 */
package com.belreto.en.QBitsToDo.placestpv.adapters

import android.content.Context
import android.view.View
import android.widget.CheckBox

import com.belreto.en.QBitsToDo.gasstations.adapter.util.BaseChildViewHolder
import com.belreto.en.QBitsToDo.qbits.model.ComplementosIngredientes
import com.belreto.qbitsapp.todo.monarchleaders.R

/** One ingredient of a complements group, with the group's choice limits as its hint. */
class ChildComplementHolder(view: View) : BaseChildViewHolder(view) {
    private val cbName: CheckBox = view.findViewById(R.id.cbComplement)

    fun bind(child: ComplementosIngredientes, multiple: Boolean, min: Int, max: Int, context: Context) {
        cbName.text = child.name
        // With several picks allowed the content description is the range string, such as min 1
        // and max 3. Otherwise it is the one-pick string, and min and max go unused.
        cbName.contentDescription = if (multiple) context.getString(R.string.complement_range, min, max) else context.getString(R.string.complement_one)
    }
}
