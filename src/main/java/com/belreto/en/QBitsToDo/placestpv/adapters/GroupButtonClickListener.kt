/*
 * Passes every click to the adapter's toggleGroup with the group index fixed at construction,
 * whatever view was clicked.
 */
package com.belreto.en.QBitsToDo.placestpv.adapters

import android.view.View

/** Folds or unfolds one complements group. */
internal class GroupButtonClickListener(private val adapter: ExpandableComplementsAdapter, private val groupIndex: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        adapter.toggleGroup(groupIndex)
    }
}
