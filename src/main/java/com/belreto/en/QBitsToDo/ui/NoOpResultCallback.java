/*
 * Receives the result of an API call made for a payment flow. Both success and failure are
 * accepted without any further effect.
 */
package com.belreto.en.QBitsToDo.ui;

import com.belreto.en.QBitsToDo.network.ApiClient;

class NoOpResultCallback implements ApiClient.ResponseCallback
{
    final PaymentResultCallback2 owner;

    NoOpResultCallback(PaymentResultCallback2 owner)
    {
        this.owner = owner;
    }

    @Override
    public void onFinished(Object result)
    {
    }

    @Override
    public void onFailed(String message)
    {
    }
}
