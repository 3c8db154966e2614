/*
 * Shows the settings button panel and hides the about and profile layouts. All three are looked up
 * by id in the activity, so each must exist there or the visibility change throws on a null view.
 */
package com.belreto.en.QBitsToDo.monarch

import android.view.View
import android.widget.LinearLayout
import com.belreto.qbitsapp.todo.monarchleaders.R

internal class ShowConfigClickListener(private val activity: ListMonarchDocumentsActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val buttons = activity.findViewById<LinearLayout>(R.id.configbotones)
        buttons.visibility = View.VISIBLE

        val about = activity.findViewById<LinearLayout>(R.id.acerca)
        about.visibility = View.GONE

        val profile = activity.findViewById<LinearLayout>(R.id.profile)
        profile.visibility = View.GONE
    }
}
