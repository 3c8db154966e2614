/*
 * Opens the terms document through a VIEW intent for its fixed web address, started from the given
 * activity.
 */
package com.belreto.en.QBitsToDo.monarch

import android.content.Intent
import android.net.Uri
import android.view.View

class TermsLinkClickListener(
    private val activity: ListMonarchDocumentsActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        val i = Intent(Intent.ACTION_VIEW) //intent create
        i.data = Uri.parse("https://docs.example/legal/terms.pdf")
        activity.startActivity(i)
    }
}
