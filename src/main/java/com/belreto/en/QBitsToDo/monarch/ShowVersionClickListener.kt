/*
 * One shared listener that shows a fixed version text in a long toast, using the clicked view's
 * context.
 */
package com.belreto.en.QBitsToDo.monarch

import android.view.View
import android.widget.Toast

internal object ShowVersionClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        Toast.makeText(view.context, "Core: 2.255.31 (1283)", Toast.LENGTH_LONG).show()
    }
}
