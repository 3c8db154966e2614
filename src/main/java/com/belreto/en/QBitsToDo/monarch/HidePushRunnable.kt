/*
 * Hides the view with id push in the given activity by setting it to GONE, so it no longer takes
 * layout space.
 */
package com.belreto.en.QBitsToDo.monarch

import android.view.View
import com.belreto.qbitsapp.todo.monarchleaders.R

internal class HidePushRunnable(private val activity: ListMonarchDocumentsActivity) : Runnable {

    override fun run() {
        val cardPush = activity.findViewById<View>(R.id.push)
        cardPush.visibility = View.GONE
    }
}
