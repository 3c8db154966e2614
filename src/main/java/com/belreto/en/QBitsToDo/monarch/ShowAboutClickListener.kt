package com.belreto.en.QBitsToDo.monarch

import android.view.View
import android.widget.LinearLayout
import app.resources.view.ids.SettIds

internal class ShowAboutClickListener(private val activity: ListMonarchDocumentsActivity) : View.OnClickListener {
    /**
     * Shows about and hides profile and config buttons. All three SettIds layouts must exist in
     * the activity, or a null view throws.
     */
    override fun onClick(view: View) {
        val about = activity.findViewById<LinearLayout>(SettIds.acerca)
        about.visibility = View.VISIBLE

        val profile = activity.findViewById<LinearLayout>(SettIds.profile)
        profile.visibility = View.GONE

        val buttons = activity.findViewById<LinearLayout>(SettIds.configbotones)
        buttons.visibility = View.GONE
    }
}
