package com.belreto.en.QBitsToDo.ui;

import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.model.ActivityBilling;
import com.belreto.en.QBitsToDo.network.ApiClient;
import com.belreto.en.QBitsToDo.pagos.model.Token;

import java.util.List;

class DiscountCallback implements ApiClient.ResponseCallback {

    final PaymentTokenCallback parent;
    final ActivityBilling billing;
    final Token token;
    final List affiliations;

    DiscountCallback(PaymentTokenCallback parent, ActivityBilling b, Token t, List affiliations){
        this.parent = parent;
        this.billing = b;
        this.token = t;
        this.affiliations = affiliations;
    }

    @Override
    public void onFailed(String msg) {
        // On failure the amount comes from the stored billing: the amount alone when the discount
        // is the text "null" or empty, otherwise amount minus discount, e.g. "100" and "15" give
        // 85.0.
        double previous = 0;
        String disc = billing.getDiscount();
        if(disc.equals("null")||disc.isEmpty()){
            previous = Double.parseDouble(billing.getAmount());
        } else {
            previous =  (Double.parseDouble(billing.getAmount())-Double.parseDouble(billing.getDiscount()));
        }
        parent.fragment.startPaymentDispatch(token.getAccess_token(),affiliations,previous);
    }

    @Override
    public void onFinished(Object response) {
        // The response is the discounted amount; it is written into the billing record and
        // persisted before dispatch.
        double amount = (double) response;
        billing.setAmount(String.valueOf(amount));
        LocalDatabase.billing().update(billing);
        parent.fragment.startPaymentDispatch(token.getAccess_token(),affiliations,amount);
    }
}
