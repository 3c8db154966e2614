/*
 * On click, opens a dialog that asks the user to pick a language, with English as the positive
 * button and Spanish as the negative one.
 */
package com.belreto.en.QBitsToDo.monarch

import android.view.View

import androidx.appcompat.app.AlertDialog

import com.belreto.qbitsapp.todo.monarchleaders.R

internal class LanguageClickListener(val fragment: SettFragment) : View.OnClickListener {

    override fun onClick(view: View) {

        // One listener serves both buttons and receives this object, which exposes the fragment to
        // it.
        val listener = LanguageDialogListener(this)

        AlertDialog.Builder(fragment.activity!!).
            setTitle(fragment.getString(R.string.atention)).
            setMessage(fragment.getString(R.string.language)).
            setPositiveButton(fragment.getString(R.string.english), listener).
            setNegativeButton(fragment.getString(R.string.spanish), listener).show()
    }
}
