/*
 * Acts on the result of a card payment dialog. On a positive answer, it reads the session's
 * affiliations JSON, parses it with Gson into PlaceAffiliation objects, and asks the owning
 * fragment to pay the enrollment of the first affiliation.
 */
package com.belreto.en.QBitsToDo.ui;

import com.belreto.en.QBitsToDo.pagos.model.Transaction;
import com.belreto.en.QBitsToDo.qbits.model.PlaceAffiliation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.belreto.en.QBitsToDo.utils.DialogUtils;

class CardPaymentCallback implements DialogUtils.DialogResultListener
{
    final PaymentResultCallback2 owner;

    final Transaction transaction;

    CardPaymentCallback(PaymentResultCallback2 owner, Transaction transaction)
    {
        this.owner = owner;
        this.transaction = transaction;
    }

    @Override
    public void resultDialog(boolean action, String string)
    {
        // A negative answer does nothing.
        if (action)
        {
            String cardType = transaction.getCard().getBrand();
            cardType.equals("AMEX");
            // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
            // builds PlaceAffiliation objects and not plain maps.
            Type listType = new TypeToken<ArrayList<PlaceAffiliation>>()
            {
            }.getType();
            List<PlaceAffiliation> affiliations = new Gson()
                    .fromJson(owner.paymentThread.owner.sessionModel.getAffiliations(), listType);
            // Only the first affiliation is used; an empty list throws IndexOutOfBoundsException
            // here.
            owner.paymentThread.owner.fragment.payEnrollment(affiliations.get(0).getSchoolEnrollmentID());
        }
    }
}
