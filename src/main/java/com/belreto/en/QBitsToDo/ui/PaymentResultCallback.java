/*
 * Handles the server's answer to a payment request sent by SendRequestThread. Both outcomes first
 * close the fragment's wait dialog if it is showing. A failure shows the message as a toast. A
 * success clears the stored item and user ids and starts the payment with the amount in cents.
 */
package com.belreto.en.QBitsToDo.ui;

import android.widget.Toast;

import com.belreto.en.QBitsToDo.application.AppPreferences;
import com.belreto.en.QBitsToDo.network.ApiClient;
import com.belreto.en.QBitsToDo.pagos.b.PaymentResponse;
import com.belreto.en.QBitsToDo.pagos.c.PaymentFactory;
import com.belreto.en.QBitsToDo.profile.model.ProfileManager;

class PaymentResultCallback implements ApiClient.ResponseCallback
{
    final SendRequestThread owner;

    PaymentResultCallback(SendRequestThread owner)
    {
        this.owner = owner;
    }

    @Override
    public void onFailed(String message)
    {
        // Checking for null and isShowing before dismiss avoids acting on a dialog that was never
        // created or is already closed.
        if (owner.owner.paymentThread.owner.fragment.waitDialog != null && owner.owner.paymentThread.owner.fragment.waitDialog.isShowing())
        {
            owner.owner.paymentThread.owner.fragment.waitDialog.dismiss();
        }
        Toast.makeText(owner.owner.paymentThread.owner.fragment.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinished(Object result)
    {
        if (owner.owner.paymentThread.owner.fragment.waitDialog != null && owner.owner.paymentThread.owner.fragment.waitDialog.isShowing())
        {
            owner.owner.paymentThread.owner.fragment.waitDialog.dismiss();
        }
        // The stored item id and user id are cleared as soon as the server reports success.
        AppPreferences.setItemId("");
        AppPreferences.setUserTodoId("");
        // The cast requires the API to pass a PaymentResponse on success.
        PaymentResponse response = (PaymentResponse) result;
        ProfileManager.getInstance().getProfile().getAccount();
        // amount in cents, without the decimal part
        String[] fields = String.valueOf(response.getAmount() * 100.0).split("\\.");
        response.getTax();
        response.getItems().get(0).getId();
        // The payment starts with the fragment's pending transaction reference and the whole-cent
        // string.
        PaymentFactory.startPayment(owner.owner.paymentThread.owner.fragment.pendingTransactionRef, fields[0]);
    }
}
