/*
 * Expandable list adapter in which each Complementos is a group header and its ingredients are the
 * children. The ExpandableAdapter base calls the create and bind methods, while groupCount and
 * getChildCount size the list from menuList. Each child is bound together with its group's
 * isMultiple flag, its min and max ingredient counts and the context.
 */
package com.belreto.en.QBitsToDo.placestpv.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.belreto.en.QBitsToDo.gasstations.adapter.util.BaseChildViewHolder
import com.belreto.en.QBitsToDo.gasstations.adapter.util.BaseGroupViewHolder
import com.belreto.en.QBitsToDo.gasstations.adapter.util.ExpandableAdapter
import com.belreto.en.QBitsToDo.qbits.model.Complementos
import com.belreto.qbitsapp.todo.monarchleaders.R

class ExpandableComplementsAdapter(var menuList: List<out Complementos>, var mContex: Context) : ExpandableAdapter<BaseGroupViewHolder, BaseChildViewHolder>() {
    /**
     * list is the same menuList seen as List<Complementos>.
     */
    val list: List<Complementos>
        get() = menuList as List<Complementos>

    override fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int): BaseGroupViewHolder {
        contador = 0
        val inflater = LayoutInflater.from(parent.context)
        val v = inflater.inflate(R.layout.item_header_complements, parent, false)
        return GroupViewHolder(v)
    }

    override fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): BaseChildViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val v = inflater.inflate(R.layout.item_child_complement, parent, false)
        return ChildComplementHolder(v)
    }

    override fun onBindGroupViewHolder(holder: BaseGroupViewHolder, groupIndex: Int) {
        val item = menuList[groupIndex]
        // A new GroupButtonClickListener is made on each bind and carries this adapter and the
        // current groupIndex.
        val eventos = GroupButtonClickListener(this, groupIndex)
        (holder as GroupViewHolder).bind(item)
        holder.groupButton!!.setOnClickListener(eventos)
    }

    override fun onBindChildViewHolder(holder: BaseChildViewHolder, groupIndex: Int, childIndex: Int) {
        // childIndex must be within the group's ingredients, as reported by getChildCount.
        val child = menuList[groupIndex].ingredients[childIndex]
        val groupItem = menuList[groupIndex]
        val childHolder = holder as ChildComplementHolder
        // minIngredients and maxIngredients are converted with toInt before they reach the holder.
        childHolder.bind(child, groupItem.isMultiple, groupItem.minIngredients.toInt(), groupItem.maxIngredients.toInt(), mContex)
    }

    override val groupCount: Int
        get() = menuList.size

    override fun getChildCount(groupIndex: Int): Int {
        return menuList[groupIndex].ingredients.size
    }

    companion object {
        /**
         * Because it lives in the companion, this is shared by every adapter instance; it is reset
         * to 0 whenever a group holder is created.
         */
        private var contador = 0
    }
}
