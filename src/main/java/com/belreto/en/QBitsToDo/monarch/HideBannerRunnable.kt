package com.belreto.en.QBitsToDo.monarch

import android.view.View

import app.resources.view.ids.SettIds

internal class HideBannerRunnable(private val fragment: SettFragment) : Runnable {

    override fun run() {

        // Requires the fragment's view to still exist when this runs.
        val push: View = fragment.view!!.findViewById(SettIds.push)
        push.visibility = View.GONE
    }
}
