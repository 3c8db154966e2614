/*
 * Applies the button chosen in a language dialog to the fragment that LanguageClickListener holds.
 * The fragment's view must exist, because view!! throws otherwise.
 */
package com.belreto.en.QBitsToDo.monarch

import android.content.DialogInterface
import android.widget.TextView
import com.belreto.qbitsapp.todo.monarchleaders.R

internal class LanguageDialogListener(private val languageDialog: LanguageClickListener) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        // The negative button selects Spanish with locale "es_MX" and the positive button selects
        // English with "en". Any other button does nothing. In each branch the idioma label is
        // updated before setLocale runs.
        when(i){
            DialogInterface.BUTTON_NEGATIVE -> {
                val idioma = languageDialog.fragment.view!!.findViewById<TextView>(R.id.idioma)
                idioma.text = languageDialog.fragment.resources.getString(R.string.spanish)
                languageDialog.fragment.setLocale("es_MX")
            }
            DialogInterface.BUTTON_POSITIVE -> {
                val idioma = languageDialog.fragment.view!!.findViewById<TextView>(R.id.idioma)
                idioma.text = languageDialog.fragment.resources.getString(R.string.english)
                languageDialog.fragment.setLocale("en")
            }
        }

    }

}
