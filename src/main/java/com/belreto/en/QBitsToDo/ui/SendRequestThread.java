/*
 * Sends a payment request from a background thread. The answer goes to a PaymentResultCallback,
 * which reaches the fragment through this thread's owner.
 */
package com.belreto.en.QBitsToDo.ui;

import com.belreto.en.QBitsToDo.network.ApiClient;
import com.belreto.en.QBitsToDo.pagos.b.PaymentRequest;

class SendRequestThread extends Thread
{
    final PaymentResultCallback2 owner;

    final PaymentRequest request;

    SendRequestThread(PaymentResultCallback2 owner, PaymentRequest request)
    {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void run()
    {
        ApiClient.getInstance().processPayment(request, new PaymentResultCallback(this));
    }
}
