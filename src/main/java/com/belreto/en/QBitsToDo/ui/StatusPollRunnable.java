package com.belreto.en.QBitsToDo.ui;

import android.widget.Toast;

import com.belreto.en.QBitsToDo.network.ApiClient;
import com.belreto.en.QBitsToDo.pagos.events.TransactionStatusEvent;
import com.belreto.en.QBitsToDo.pagos.model.StatusPay;
import com.belreto.en.QBitsToDo.pagos.model.StatusPayResponse;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks the gateway for the state of the sheet's pending sale. The answer goes to the sheet as a
 * TransactionStatusEvent (which polls again while the sale is processing); a refusal ends the wait.
 */
class StatusPollRunnable implements Runnable, ApiClient.ResponseCallback {
    final BottomsheetdialogFragment fragment;
    final String transactionRef;
    final StatusPay pendingPay;

    StatusPollRunnable(BottomsheetdialogFragment fragment, String transactionRef, StatusPay pendingPay) {
        this.fragment = fragment;
        this.transactionRef = transactionRef;
        this.pendingPay = pendingPay;
    }

    @Override
    public void run() {
        ApiClient.getInstance().paymentStatus(pendingPay, this);
    }

    @Override
    public void onFinished(Object response) {
        EventBus.getDefault().post(new TransactionStatusEvent((StatusPayResponse) response));
    }

    @Override
    public void onFailed(String message) {
        fragment.waitingPayment = false;
        fragment.paymentProgress.dismiss();
        Toast.makeText(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
