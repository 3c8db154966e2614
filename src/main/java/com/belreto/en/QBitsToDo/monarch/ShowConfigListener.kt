/*
 * Shows the configbotones panel of the settings fragment and hides the acerca and profile panels.
 * It mirrors the about and profile listeners, so after a click only this panel of the three is
 * visible.
 */
package com.belreto.en.QBitsToDo.monarch

import android.view.View
import android.widget.LinearLayout
import com.belreto.qbitsapp.todo.monarchleaders.R

internal class ShowConfigListener(private val settFragment: SettFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Each view!! throws if the fragment's view has already been destroyed.
        val configbotones = settFragment.view!!.findViewById<LinearLayout>(R.id.configbotones)
        configbotones.visibility = View.VISIBLE

        val acerca = settFragment.view!!.findViewById<LinearLayout>(R.id.acerca)
        acerca.visibility = View.GONE

        val profile = settFragment.view!!.findViewById<LinearLayout>(R.id.profile)
        profile.visibility = View.GONE

    }

}
