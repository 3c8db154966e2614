package com.belreto.en.QBitsToDo.adapter

import android.view.View
import com.belreto.en.QBitsToDo.adapter.ListCategoryAdapter.TagViewHolder
import com.belreto.en.QBitsToDo.model.CategoryItem

/**
 * Marks the tapped category selected, redraws the rows and hands the category to the callback.
 */
internal class ListCategoryClickListener(private val holder: TagViewHolder, private val item: CategoryItem, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val adapter = holder.outer
        item.isSelected = true
        adapter.notifyItemChanged(adapter.positionAux)
        adapter.notifyItemChanged(position)
        adapter.dataSelect.onResult(item)
    }
}
