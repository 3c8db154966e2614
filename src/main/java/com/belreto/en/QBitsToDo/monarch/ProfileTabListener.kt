/*
 * Switches ListMonarchDocumentsActivity to its profile panel. The profile layout becomes visible
 * while acerca and configbotones are set to GONE, so only the profile of these three takes space.
 */
package com.belreto.en.QBitsToDo.monarch

import android.view.View
import android.widget.LinearLayout
import com.belreto.qbitsapp.todo.monarchleaders.R

internal class ProfileTabListener(private val activity: ListMonarchDocumentsActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        var profile = activity.findViewById<LinearLayout>(R.id.profile)
        profile.visibility = View.VISIBLE
        var acerca = activity.findViewById<LinearLayout>(R.id.acerca)
        acerca.visibility = View.GONE
        var configBotones = activity.findViewById<LinearLayout>(R.id.configbotones)
        configBotones.visibility = View.GONE
    }
}
