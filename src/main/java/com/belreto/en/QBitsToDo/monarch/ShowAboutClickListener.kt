package com.belreto.en.QBitsToDo.monarch

import android.view.View
import android.widget.LinearLayout
import com.belreto.qbitsapp.todo.monarchleaders.R

internal class ShowAboutClickListener(private val activity: ListMonarchDocumentsActivity) : View.OnClickListener {
    /**
     * Shows about and hides profile and config buttons. All three layouts must exist in
     * the activity, or a null view throws.
     */
    override fun onClick(view: View) {
        val about = activity.findViewById<LinearLayout>(R.id.acerca)
        about.visibility = View.VISIBLE

        val profile = activity.findViewById<LinearLayout>(R.id.profile)
        profile.visibility = View.GONE

        val buttons = activity.findViewById<LinearLayout>(R.id.configbotones)
        buttons.visibility = View.GONE
    }
}
