package com.belreto.en.QBitsToDo.monarch

import android.view.View
import app.resources.view.ids.SettIds

internal class HidePushRunnable(private val activity: ListMonarchDocumentsActivity) : Runnable {

    override fun run() {
        // GONE rather than INVISIBLE, so the push card also gives up its layout space.
        val cardPush = activity.findViewById<View>(SettIds.push)
        cardPush.visibility = View.GONE
    }
}
