/*
 * Bottom sheet callback that ignores both state changes and slide events, so installing it adds no
 * behavior to the sheet.
 */
package com.belreto.en.QBitsToDo.monarch

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class MonarchBottomSheetCallback2 internal constructor() : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {

    }

    override fun onSlide(drawableView: View, slideOffset: Float) {

    }
}
