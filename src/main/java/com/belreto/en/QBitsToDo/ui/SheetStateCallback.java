package com.belreto.en.QBitsToDo.ui;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Called by the sheet with its dialog's root view: a hidden state hides the sheet inside that
 * view, and the dialog then closes itself.
 */
class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {

    @Override
    public void onStateChanged(@NonNull View view, int newState) {
        View sheet = view.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (newState == BottomSheetBehavior.STATE_HIDDEN && sheet != null) {
            BottomSheetBehavior.from(sheet).setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    @Override
    public void onSlide(@NonNull View view, float slideOffset) {
    }
}
