/*
 * Shared click listener that shows a fixed "Core" version string in a long toast, using the
 * clicked view's context.
 */
package com.belreto.en.QBitsToDo.monarch

import android.view.View
import android.widget.Toast

internal object VersionToastListener : View.OnClickListener {

    override fun onClick(v: View) {
        Toast.makeText(v.context, "Core: 2.255.31 (1283)", Toast.LENGTH_LONG).show()
    }
}
