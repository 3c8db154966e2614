package com.belreto.en.QBitsToDo.ui;

import android.widget.Toast;

import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.model.ActivityBilling;
import com.belreto.en.QBitsToDo.network.ApiClient;
import com.belreto.en.QBitsToDo.pagos.model.Token;
import com.belreto.en.QBitsToDo.qbits.model.PlaceAffiliation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

class PaymentTokenCallback implements ApiClient.ResponseCallback {

    final BottomsheetdialogFragment fragment;

    PaymentTokenCallback(BottomsheetdialogFragment parent){
        this.fragment = parent;
    }

    @Override
    public void onFailed(String msg) {
        if(fragment.waitDialog!=null){fragment.waitDialog.dismiss();}
        Toast.makeText(fragment.getContext(),msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinished(Object response) {
        Token tok = (Token) response;
        if(fragment.waitDialog!=null){fragment.waitDialog.dismiss();}
        try {
            // Any exception in this block, such as a missing billing record, an empty affiliation
            // list or a non-numeric amount, is caught, and no dispatch or message follows.
            ActivityBilling billing = LocalDatabase.billing().getByActivityID(fragment.activityId);
            //list billing
            Type pplistType = new TypeToken<ArrayList<PlaceAffiliation>>() {}.getType();
            Gson gson = new Gson();
            List pplist = gson.fromJson(billing.getAffiliations(),pplistType);
            //find discount
            boolean discount = ((PlaceAffiliation) pplist.get(0)).isDiscountApplies();
            if(discount){
                // apply
                String url = "https://inbox.service.example/MainApp/";
                ApiClient.getInstance().applyDiscount(url, true, fragment.activityId, new DiscountCallback(this,billing,tok, pplist));
            }
            else
            {
                // Same rule as DiscountCallback's failure path: amount minus discount unless the
                // discount is "null" or empty.
                double previous = 0;
                String disc = billing.getDiscount();
                if(disc.equals("null")||disc.isEmpty()){
                    previous = Double.parseDouble(billing.getAmount());
                } else {
                    previous =  (Double.parseDouble(billing.getAmount())-Double.parseDouble(billing.getDiscount()));
                }

                fragment.startPaymentDispatch(tok.getAccess_token(),pplist,previous);
            }
        }
        catch(Exception ex){

        }
    }
}
