/*
 * Applies the choice from a two-button language dialog. Positive stores false and switches the
 * locale to "en"; negative stores true and switches to "es_MX". Each branch also updates the
 * idioma label to match.
 */
package com.belreto.en.QBitsToDo.monarch

import android.content.DialogInterface
import android.widget.TextView
import com.belreto.en.QBitsToDo.application.AppPreferences
import com.belreto.qbitsapp.todo.monarchleaders.R

internal class LanguageDialogListener2(private val host: LanguageClickListener2) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                AppPreferences.setLanguage(false)
                host.activity.setLocale("en")
                val idioma = host.activity.findViewById<TextView>(R.id.idioma)
                idioma.setText(host.activity.resources.getString(R.string.english))
            }
            DialogInterface.BUTTON_NEGATIVE -> {
                val idioma = host.activity.findViewById<TextView>(R.id.idioma)
                idioma.setText(host.activity.resources.getString(R.string.spanish))
                // Here the preference value true goes with the Spanish locale, while the positive
                // branch pairs false with English.
                AppPreferences.setLanguage(true)
                host.activity.setLocale("es_MX")
            }
        }
    }
}
