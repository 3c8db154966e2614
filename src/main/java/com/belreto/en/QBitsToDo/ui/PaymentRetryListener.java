package com.belreto.en.QBitsToDo.ui;

import com.belreto.en.QBitsToDo.utils.DialogUtils;

/**
 * "Try again" after the gateway lost the sale: on OK the sheet asks for a new payment token.
 */
class PaymentRetryListener implements DialogUtils.DialogResultListener {
    final BottomsheetdialogFragment fragment;

    PaymentRetryListener(BottomsheetdialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void resultDialog(boolean result, String response) {
        if (result) {
            fragment.requestPaymentToken();
        }
    }
}
