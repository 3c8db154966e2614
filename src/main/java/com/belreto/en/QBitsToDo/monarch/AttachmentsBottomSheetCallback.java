/*
 * Keeps the attachments bottom sheet of MonarchAttachmentsActivity in one of five known states and
 * logs its slide offset, reaching the activity's bottomSheetBehavior field directly.
 */
package com.belreto.en.QBitsToDo.monarch;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Callback for the bottom sheet behavior.
 * This class is used to handle the state changes of the bottom sheet.
 */
class AttachmentsBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

    final MonarchAttachmentsActivity activity;
    AttachmentsBottomSheetCallback(MonarchAttachmentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(@NonNull View view, int newState) {
        switch (newState) {
            case BottomSheetBehavior.STATE_COLLAPSED:
            case BottomSheetBehavior.STATE_DRAGGING:
            case BottomSheetBehavior.STATE_EXPANDED:
            case BottomSheetBehavior.STATE_SETTLING:
            case BottomSheetBehavior.STATE_HIDDEN:
                break;
            default:
                // Any state outside the five listed cases, such as half-expanded, is forced back
                // to collapsed through the activity's own behavior object.
                activity.bottomSheetBehavior.setState(
                        BottomSheetBehavior.STATE_COLLAPSED);
                break;
        }
    }

    @Override
    public void onSlide(@NonNull View view, float v) {
        // This runs on every drag frame, so it logs often.
        lib.logging.core.Logger.debug("BottomSheets:Offset: "+v);
    }
}
