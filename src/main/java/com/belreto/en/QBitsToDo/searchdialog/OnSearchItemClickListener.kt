package com.belreto.en.QBitsToDo.searchdialog

import com.belreto.en.QBitsToDo.searchdialog.model.SearchItem

/**
 * Receives the entry picked in a SearchDialog and its position in the filtered list.
 */
interface OnSearchItemClickListener {
    fun onClick(position: Int, item: SearchItem)
}
