/*
 * Takes a chosen CategoryItem and starts CategoryFragment with an Intent that carries the item's
 * id as the "category" extra and its name as the "title" extra.
 */
package com.belreto.en.QBitsToDo.monarch

import android.content.Intent

import com.belreto.en.QBitsToDo.model.CategoryItem
import com.belreto.en.QBitsToDo.ui.CategoryFragment

import app.common.ui.task.callback.TaskActionCallback

/**
 * Abre la categoría seleccionada.
 */

internal class CategoryResultCallback(private val activity: ListCategoriesActivity?) : TaskActionCallback {
    override fun onResult(result: Any) {

        // The cast throws ClassCastException for any result that is not a CategoryItem.
        val category = result as CategoryItem

        val myIntent = Intent(activity, CategoryFragment::class.java)
        myIntent.putExtra("category", category.id)
        myIntent.putExtra("title", category.name)

        activity!!.startActivity(myIntent)
    }
}
