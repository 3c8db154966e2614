package com.belreto.en.QBitsToDo.ui;

import com.belreto.en.QBitsToDo.utils.DialogUtils;

/**
 * The reprint question asked once per sheet: OK reprints the receipt; a no lets it be asked again.
 */
class ReprintFlagListener implements DialogUtils.DialogResultListener {
    final BottomsheetdialogFragment fragment;

    ReprintFlagListener(BottomsheetdialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void resultDialog(boolean result, String response) {
        if (result) {
            ReprintConfirmListener.reprint(fragment);
        } else {
            fragment.reprintRequested = false;
        }
    }
}
