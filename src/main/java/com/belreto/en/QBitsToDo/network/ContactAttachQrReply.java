/*
 * Handles the reply to a QR contact-attach request. It reports only problems, by posting a
 * ContactAttachEvent with an error text on the default EventBus. Transport failures and non-2xx
 * replies are both logged to Crashlytics and the Logger before the event is posted.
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

class ContactAttachQrReply implements Callback<Void> {
    final ApiClient apiClient;

    ContactAttachQrReply(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        String msg = String.format("adjuntoContactoQR: onFailure: %1$s", new Object[]{AppUtils.describe(t)});
        Crashlytics.logException(new AppException(msg));
        Logger.error(msg);
        EventBus.getDefault().post(new ContactAttachEvent("Hubo un error"));
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        // A 2xx reply posts no event and is only logged at debug level, so subscribers hear about
        // failures only.
        if (response.isSuccessful()) {
            Logger.debug("Alex onResponse: call = [" + call + "], response = [" + response + "]");
            return;
        }
        String msg = String.format("adjuntoContactoQR: onResponse: %1$s", new Object[]{AppUtils.describe(response)});
        Crashlytics.logException(new AppException(msg));
        Logger.warn(msg);
        EventBus.getDefault().post(new ContactAttachEvent("Hubo un error"));
    }
}
