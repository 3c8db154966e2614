/*
 * Refreshes the fragment's counters once a follow-up API call succeeds; failures are ignored.
 */
package com.belreto.en.QBitsToDo.ui;

import com.belreto.en.QBitsToDo.network.ApiClient;

class ReloadCallback implements ApiClient.ResponseCallback
{
    final PaymentResultCallback2 owner;

    ReloadCallback(PaymentResultCallback2 owner)
    {
        this.owner = owner;
    }

    @Override
    public void onFinished(Object result)
    {
        owner.paymentThread.owner.fragment.refreshCounters();
    }

    @Override
    public void onFailed(String message)
    {
    }
}
