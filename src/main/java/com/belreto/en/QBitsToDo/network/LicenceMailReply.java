/*
 * Handles the reply to an email-sending call that has no response body. Success is only logged at
 * debug level. A transport failure and a non-2xx reply are both reported to Crashlytics and
 * logged. Both are also announced on the default EventBus as a ContactAttachEvent carrying a fixed
 * Spanish error text, which is how subscribers learn the send failed.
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

class LicenceMailReply implements Callback<Void> {
    final ApiClient apiClient;

    LicenceMailReply(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        String msg = String.format("licenceMailSend: onFailure: %1$s", new Object[]{AppUtils.describe(t)});
        Crashlytics.logException(new AppException(msg));
        Logger.error(msg);
        // The event is posted after logging, so the failure is recorded even if a subscriber
        // throws while handling it.
        EventBus.getDefault().post(new ContactAttachEvent("hubo un error al enviar el email"));
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        String msg = String.format("licenceMailSend: onResponse: %1$s", new Object[]{AppUtils.describe(response)});
        if (response.isSuccessful()) {
            Logger.debug(msg);
            return;
        }
        // Only non-2xx replies reach here. They use the same event and text as onFailure, so
        // subscribers can't tell the two cases apart.
        Crashlytics.logException(new AppException(msg));
        Logger.warn(msg);
        EventBus.getDefault().post(new ContactAttachEvent("hubo un error al enviar el email"));
    }
}
