package com.belreto.en.QBitsToDo.ui;

import com.belreto.en.QBitsToDo.utils.DialogUtils;

/**
 * Leaves the visit form when the user confirms.
 */
class ExitConfirmListener implements DialogUtils.DialogResultListener {
    final VisitasActivity activity;

    ExitConfirmListener(VisitasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void resultDialog(boolean accepted, String text) {
        if (accepted) {
            activity.hideKeyboard();
            activity.finish();
        }
    }
}
