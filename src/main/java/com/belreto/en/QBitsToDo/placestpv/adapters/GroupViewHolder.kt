/*
 * Looks up the header views once per holder and writes a group's name on each bind.
 */
package com.belreto.en.QBitsToDo.placestpv.adapters

import android.view.View
import android.widget.TextView

import com.belreto.en.QBitsToDo.gasstations.adapter.util.BaseGroupViewHolder
import com.belreto.en.QBitsToDo.qbits.model.Complementos
import com.belreto.qbitsapp.todo.monarchleaders.R

/** Header of a complements group: its name; groupButton folds the group. */
class GroupViewHolder(view: View) : BaseGroupViewHolder(view) {
    /**
     * Nullable, as findViewById gives null when the layout lacks groupButton; a public var so code
     * outside the holder can reach or replace it.
     */
    var groupButton: View? = view.findViewById(R.id.groupButton)
    private val txtName: TextView = view.findViewById(R.id.txtComplementName)

    fun bind(item: Complementos) {
        txtName.text = item.name
    }
}
