/*
 * Handles the reply to a contact-attach request that has no body and turns every outcome into
 * exactly one ContactAttachEvent, "OK" or "Sin datos". On each failure path the Crashlytics report
 * and error log are written before the event is posted.
 */
package com.belreto.en.QBitsToDo.network;

import com.belreto.en.QBitsToDo.application.AppException;
import com.belreto.en.QBitsToDo.contactos.results.ContactAttachEvent;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.crashlytics.android.Crashlytics;

import org.greenrobot.eventbus.EventBus;

import lib.logging.core.Logger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for adjuntoContacto. It reports through ContactAttachEvent on the default EventBus.
 */
class ContactAttachReply implements Callback<Void> {
    final ApiClient apiClient;

    ContactAttachReply(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        String msg = String.format("adjuntoContacto: onFailure: %1$s", new Object[]{AppUtils.describe(t)});
        Crashlytics.logException(new AppException(msg));
        Logger.error(msg);
        EventBus.getDefault().post(new ContactAttachEvent("Sin datos"));
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        // This debug line runs before the status check, so every reply, 2xx or not, is logged with
        // its call and response.
        Logger.debug("onResponse: call = [" + call + "], response = [" + response + "]");
        // A 2xx reply raises "OK". A non-2xx status or a transport failure
        // raises "Sin datos".
        if (!response.isSuccessful()) {
            // Only the numeric HTTP status goes into this text, while the transport-failure text
            // describes the whole throwable.
            String msg = String.format("adjuntoContacto: onResponse: HTTP %1$d", new Object[]{response.code()});
            Crashlytics.logException(new AppException(msg));
            Logger.error(msg);
            EventBus.getDefault().post(new ContactAttachEvent("Sin datos"));
            // Returning here keeps the "OK" event from also being posted after the failure event.
            return;
        }
        EventBus.getDefault().post(new ContactAttachEvent("OK"));
    }
}
