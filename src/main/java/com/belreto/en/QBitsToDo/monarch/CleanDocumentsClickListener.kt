/*
 * Click handler that starts DocumentsPatron from ListMonarchDocumentsActivity, tagging the intent
 * with the extra "from" set to "clean".
 */
package com.belreto.en.QBitsToDo.monarch

import android.content.Intent
import android.view.View
import com.belreto.en.QBitsToDo.documents.DocumentsPatron

internal class CleanDocumentsClickListener(private val activity: ListMonarchDocumentsActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val i = Intent(activity.applicationContext!!, DocumentsPatron::class.java)
        i.putExtra("from", "clean")
        activity.startActivity(i)
    }
}
