/*
 * Handles a click in the dialog by passing the stored name, label and billing type to the
 * fragment's typeOption and then dismissing the dialog.
 */
package com.belreto.en.QBitsToDo.monarch

import android.content.DialogInterface

import com.belreto.en.QBitsToDo.model.ActivityBilling

internal class TypeOptionClickListener(private val fragment: TaskGlobalFragment,
                                       private val options: Array<String>,
                                       private val name: String,
                                       private val label: String,
                                       private val type: ActivityBilling
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        // The boolean is true only when options[0] equals "Revisor"; the pressed index i does not
        // change it.
        when (options[0]) {
            "Revisor" -> {


                fragment.typeOption(name, label, type, true)
                di.dismiss()
            }
            else -> {
                fragment.typeOption(name, label, type, false)
                di.dismiss()
            }
        }
    }
}
