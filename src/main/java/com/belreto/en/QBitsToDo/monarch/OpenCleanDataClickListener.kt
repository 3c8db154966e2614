/*
 * Click handler for SettFragment that opens SettingsCleanDataActivity. The fragment must be
 * attached to an activity, or the !! throws.
 */
package com.belreto.en.QBitsToDo.monarch

import android.content.Intent
import android.view.View
import com.belreto.en.QBitsToDo.settings.SettingsCleanDataActivity

internal class OpenCleanDataClickListener(private val fragment: SettFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        val cleanDataIntent = Intent(fragment.activity!!, SettingsCleanDataActivity::class.java)
        fragment.startActivity(cleanDataIntent)
    }
}
