/*
 * Shows the about panel (acerca) of the settings fragment and hides the profile and configbotones
 * panels. Together with its two sibling listeners, each click leaves exactly one of the three
 * panels visible.
 */
package com.belreto.en.QBitsToDo.monarch

import android.view.View
import android.widget.LinearLayout
import com.belreto.qbitsapp.todo.monarchleaders.R

internal class ShowAboutListener(private val settFragment: SettFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Each view!! throws if the fragment's view has already been destroyed.
        val acerca = settFragment.view!!.findViewById<LinearLayout>(R.id.acerca)
        acerca.visibility = View.VISIBLE

        val profile = settFragment.view!!.findViewById<LinearLayout>(R.id.profile)
        profile.visibility = View.GONE

        val configbotones = settFragment.view!!.findViewById<LinearLayout>(R.id.configbotones)
        configbotones.visibility = View.GONE
    }

}
