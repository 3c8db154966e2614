/*
 * Opens ListMonarchDocumentsActivity from the given HomeMonarchActivity when clicked; context!!
 * throws if that context is null.
 */
package com.belreto.en.QBitsToDo.monarch

import android.content.Intent
import android.view.View

internal class OpenDocumentsListener(private val activity: HomeMonarchActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val intent = Intent(activity.context!!, ListMonarchDocumentsActivity::class.java)
        activity.startActivity(intent)
    }

}
