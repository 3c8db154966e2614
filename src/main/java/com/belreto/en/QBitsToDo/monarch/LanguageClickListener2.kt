/*
 * Shows a two-button alert asking for the language. Both buttons share one LanguageDialogListener2
 * built around this listener, which receives the pressed button through its which argument.
 */
package com.belreto.en.QBitsToDo.monarch

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.belreto.qbitsapp.todo.monarchleaders.R

/** The activity form of LanguageClickListener: English (positive) or Spanish (negative). */
internal class LanguageClickListener2(val activity: ListMonarchDocumentsActivity) : View.OnClickListener {

    /**
     * Dismissing the alert with back or an outside tap calls neither button, so the shared
     * listener is not called.
     */
    override fun onClick(view: View) {
        val listener = LanguageDialogListener2(this)
        AlertDialog.Builder(activity)
            .setTitle(activity.getString(R.string.atention))
            .setMessage(activity.getString(R.string.language))
            .setPositiveButton(activity.getString(R.string.english), listener)
            .setNegativeButton(activity.getString(R.string.spanish), listener)
            .show()
    }
}
