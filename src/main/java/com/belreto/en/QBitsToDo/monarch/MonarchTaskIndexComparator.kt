/*
 * Sorts MonarchTask items by ascending index; elements of any other type throw ClassCastException.
 */
package com.belreto.en.QBitsToDo.monarch

import com.belreto.en.QBitsToDo.model.MonarchTask

class MonarchTaskIndexComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues(
        (a as MonarchTask).index,
        (b as MonarchTask).index
    )
}
