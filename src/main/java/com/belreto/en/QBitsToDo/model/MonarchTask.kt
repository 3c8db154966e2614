/*
 * Holds one task's data; MonarchTaskIndexComparator orders tasks by index.
 */
package com.belreto.en.QBitsToDo.model

import java.util.Date

data class MonarchTask(
    var index: Int,
    var title: String,
    var uuid: String,
    var date: Date,
    var idioma: String,
    var url: String,
    var `abstract`: String
)
