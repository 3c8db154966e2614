package com.belreto.en.QBitsToDo.ui;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import lib.logging.core.Logger;

class BottomSheetStateListener extends BottomSheetBehavior.BottomSheetCallback {

    final GridActivity activity;

    BottomSheetStateListener(GridActivity parent){
        this.activity = parent;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        String state = "";

        switch (newState) {
            case BottomSheetBehavior.STATE_EXPANDED:
                state = "STATE_EXPANDED";

                // Alpha 0 makes the icon invisible while it stays in the menu; collapsing does not
                // restore it, only the hidden state does.
                this.activity.actionMenuItem.setEnabled(false);
                this.activity.actionMenuItem.getIcon().setAlpha(0);
                break;
            case BottomSheetBehavior.STATE_COLLAPSED:
                state = "STATE_COLLAPSED";
                break;
            case BottomSheetBehavior.STATE_DRAGGING:
                state = "STATE_DRAGGING";
                break;
            case BottomSheetBehavior.STATE_SETTLING:
                state = "STATE_SETTLING";
                break;
            case BottomSheetBehavior.STATE_HIDDEN:
                state = "STATE_HIDDEN";
                this.activity.actionMenuItem.setEnabled(true);
                this.activity.actionMenuItem.getIcon().setAlpha(255);
                break;
        }

        // States without a case here log an empty state name.
        Logger.debug("BottomSheets:Nuevo estado: " + state);
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        Logger.debug("BottomSheets:Offset: " + slideOffset);
    }
}
