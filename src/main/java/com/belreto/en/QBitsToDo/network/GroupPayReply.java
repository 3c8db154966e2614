/*
 * Handles the list of PayResponse results from a payment call. When the list holds at least one
 * entry, it clears the stored order id. It then publishes a PayEvent for the first entry on the
 * default EventBus for subscribers to pick up. Network failures are only logged. An empty list, a
 * null body or a non-2xx reply does nothing.
 */
package com.belreto.en.QBitsToDo.network;

import com.belreto.en.QBitsToDo.qbits.events.PayEvent;
import com.belreto.en.QBitsToDo.qbits.model.PayResponse;
import com.belreto.en.QBitsToDo.application.AppException;
import com.belreto.en.QBitsToDo.application.AppPreferences;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import lib.logging.core.Logger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class GroupPayReply implements Callback<ArrayList<PayResponse>> {
    final ApiClient apiClient;

    GroupPayReply(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public void onFailure(Call<ArrayList<PayResponse>> call, Throwable t) {
        String msg = String.format("setGroupPay: onFailure: %1$s", new Object[]{AppUtils.describe(t)});
        Crashlytics.logException(new AppException(msg));
        Logger.error(msg);
    }

    @Override
    public void onResponse(Call<ArrayList<PayResponse>> call, Response<ArrayList<PayResponse>> response) {
        ArrayList<PayResponse> payResponse = response.body();
        // Retrofit leaves the body null for non-2xx replies, so this check also filters out HTTP
        // errors without calling isSuccessful().
        if (payResponse != null && !payResponse.isEmpty()) {
            // The order id is cleared before posting, so subscribers that run synchronously on
            // post already see it empty.
            AppPreferences.setOrderId("");
            // Only the first entry is used; any further entries in the list are ignored.
            EventBus.getDefault().post(new PayEvent(payResponse.get(0)));
        }
    }
}
