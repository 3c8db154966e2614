/*
 * Sends one pay request through ApiClient on its own thread. It uses the transaction key and
 * payment given at creation and the client id read from the fragment when the thread runs. The
 * result goes to PaymentResultCallback2, which reaches the fragment through owner.
 */
package com.belreto.en.QBitsToDo.ui;

import com.belreto.en.QBitsToDo.network.ApiClient;
import com.belreto.en.QBitsToDo.pagos.model.Payment;

class PaymentThread extends Thread {
    final PaymentConfirmCallback owner;
    final String transactionKey;
    final Payment payment;

    PaymentThread(PaymentConfirmCallback owner, String s, Payment payment) {
        super();
        this.owner = owner;
        this.transactionKey = s;
        this.payment = payment;
    }

    @Override
    public void run() {
        ApiClient.getInstance().pay(transactionKey, owner.fragment.paymentClient.getClientId(), payment, new PaymentResultCallback2(this));
    }
}
