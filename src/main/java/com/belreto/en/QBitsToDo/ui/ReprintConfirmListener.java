/*
 * resultDialog acts only on OK, where it calls the static reprint, which ReprintFlagListener also
 * calls. reprint looks up the billing row of the fragment's activity, parses its payment data as
 * JSON, builds the receipt text and has UtilActivity render it as a bitmap.
 */
package com.belreto.en.QBitsToDo.ui;

import android.graphics.Color;

import com.belreto.en.QBitsToDo.application.ReceiptBuilder;
import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.model.ActivityBilling;
import com.belreto.en.QBitsToDo.profile.model.ProfileManager;
import com.belreto.en.QBitsToDo.utils.DialogUtils;
import com.belreto.en.QBitsToDo.utils.UtilActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reprint of a fuel payment's receipt: on OK the receipt is rendered again from the payment data
 * stored with the activity's billing.
 */
class ReprintConfirmListener implements DialogUtils.DialogResultListener {
    final BottomsheetdialogFragment fragment;

    ReprintConfirmListener(BottomsheetdialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void resultDialog(boolean result, String response) {
        if (result) {
            reprint(fragment);
        }
    }

    static void reprint(BottomsheetdialogFragment fragment) {
        ActivityBilling billing = LocalDatabase.billing().getByActivityID(fragment.activityId);
        try {
            JSONObject data = new JSONObject(billing.getPaymentData());
            // optString returns an empty string for a missing key, so a payment without, say,
            // traceNumber still prints with that field blank; the last six fields are always empty
            // here.
            String receipt = ReceiptBuilder.build(ProfileManager.getInstance().getFullName(), data.optString("amount"),
                    data.optString("authorizationCode"), data.optString("traceNumber"), "", "", "", "", "", "");
            UtilActivity.INSTANCE.textAsBitmap(receipt, 12, Color.BLACK, fragment.getContext(), fragment.activityId, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
