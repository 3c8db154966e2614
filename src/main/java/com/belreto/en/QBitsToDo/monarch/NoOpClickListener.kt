package com.belreto.en.QBitsToDo.monarch

import android.view.View

/** The "asociar" row does nothing when tapped. */
internal object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View) {
    }
}
