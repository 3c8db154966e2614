/*
 * Hides the view with id push in the fragment's layout; it needs the fragment to still have a
 * view.
 */
package com.belreto.en.QBitsToDo.monarch

import android.view.View

import com.belreto.qbitsapp.todo.monarchleaders.R

internal class HideBannerRunnable(private val fragment: SettFragment) : Runnable {

    override fun run() {

        val push: View = fragment.view!!.findViewById(R.id.push)
        push.visibility = View.GONE
    }
}
