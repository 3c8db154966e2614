/*
 * Receives the payment chosen by the user and starts the charge on a new PaymentThread. It keeps
 * the bottom-sheet fragment and the ActivityBilling so that PaymentThread and
 * PaymentResultCallback2 can reach both through owner.
 */
package com.belreto.en.QBitsToDo.ui;

import com.belreto.en.QBitsToDo.model.ActivityBilling;
import com.belreto.en.QBitsToDo.pagos.model.Payment;
import com.belreto.en.QBitsToDo.utils.UtilActivity;

import org.jetbrains.annotations.NotNull;

class PaymentConfirmCallback implements UtilActivity.PaymentListener {
    final BottomsheetdialogFragment fragment;
    final ActivityBilling sessionModel;

    PaymentConfirmCallback(BottomsheetdialogFragment fragment, ActivityBilling billing) {
        this.fragment = fragment;
        this.sessionModel = billing;
    }

    @Override
    public void onPaymentSelected(@NotNull String transactionKey, @NotNull String clientKey, @NotNull Payment payment) {
        // clientKey is not passed on. The client id used for the charge is read from the
        // fragment's paymentClient inside PaymentThread.
        new PaymentThread(this, transactionKey, payment).start();
    }
}
