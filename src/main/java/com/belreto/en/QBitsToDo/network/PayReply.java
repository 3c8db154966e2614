/*
 * Retrofit callback for a pay request that turns its outcome into EventBus events. The first
 * element of a non-empty reply list becomes a PayEvent. A transport failure, a null body or an
 * empty list each post a ContactMessageEvent with the "Sin datos" text. Transport failures are
 * also logged and reported to Crashlytics, wrapped in an AppException.
 */
package com.belreto.en.QBitsToDo.network;

import com.belreto.en.QBitsToDo.qbits.events.PayEvent;
import com.belreto.en.QBitsToDo.qbits.model.PayResponse;
import com.belreto.en.QBitsToDo.application.AppException;
import com.belreto.en.QBitsToDo.contactos.events.ContactMessageEvent;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import lib.logging.core.Logger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PayReply implements Callback<ArrayList<PayResponse>> {
    final ApiClient apiClient;

    PayReply(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public void onFailure(Call<ArrayList<PayResponse>> call, Throwable t) {
        // AppUtils.describe(t) fills the %1$s slot, so the log line reads "Pay: onFailure: "
        // followed by that description.
        String msg = String.format("Pay: onFailure: %1$s", new Object[]{AppUtils.describe(t)});
        Crashlytics.logException(new AppException(msg));
        Logger.error(msg);
        EventBus.getDefault().post(new ContactMessageEvent("Sin datos"));
    }

    @Override
    public void onResponse(Call<ArrayList<PayResponse>> call, Response<ArrayList<PayResponse>> response) {
        ArrayList<PayResponse> payResponse = response.body();
        // Only index 0 is forwarded, so a list of three responses still posts one PayEvent and the
        // other two are dropped; a non-2xx reply has a null body and takes the else branch.
        if (payResponse != null && !payResponse.isEmpty()) {
            EventBus.getDefault().post(new PayEvent(payResponse.get(0)));
        } else {
            EventBus.getDefault().post(new ContactMessageEvent("Sin datos"));
        }
    }
}
