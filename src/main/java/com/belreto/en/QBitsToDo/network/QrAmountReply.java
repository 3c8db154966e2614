/*
 * Handles the reply to a QR amount request by posting to the default EventBus. A non-null
 * QrAmountResponse is logged at info level and wrapped in a QrAmountEvent. A null body posts a
 * ContactSearchFailedEvent. Transport failures are logged, reported to Crashlytics and post the
 * same ContactSearchFailedEvent, so subscribers cannot tell the two failure kinds apart.
 */
package com.belreto.en.QBitsToDo.network;

import com.belreto.en.QBitsToDo.application.AppException;
import com.belreto.en.QBitsToDo.contactos.events.ContactSearchFailedEvent;
import com.belreto.en.QBitsToDo.montos.event.QrAmountEvent;
import com.belreto.en.QBitsToDo.montos.event.QrAmountResponse;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.crashlytics.android.Crashlytics;

import org.greenrobot.eventbus.EventBus;

import lib.logging.core.Logger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class QrAmountReply implements Callback<QrAmountResponse> {
    final ApiClient apiClient;

    QrAmountReply(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public void onFailure(Call<QrAmountResponse> call, Throwable t) {
        // The log text reads "sendCodeQR: onFailure: " plus the AppUtils description of the
        // throwable.
        String msg = String.format("sendCodeQR: onFailure: %1$s", new Object[]{AppUtils.describe(t)});
        Crashlytics.logException(new AppException(msg));
        Logger.error(msg);
        // A transport failure raises ContactSearchFailedEvent, the failure event of the other
        // EventBus replies.
        EventBus.getDefault().post(new ContactSearchFailedEvent());
    }

    @Override
    public void onResponse(Call<QrAmountResponse> call, Response<QrAmountResponse> response) {
        QrAmountResponse qrAmountResponse = response.body();
        // A null body, which includes every non-2xx reply, raises the same failure event as onFailure.
        if (qrAmountResponse != null) {
            // The printed value comes from the response object's toString via String.valueOf.
            Logger.info("Valor: " + String.valueOf(response.body()));
            EventBus.getDefault().post(new QrAmountEvent(qrAmountResponse));
        } else {
            EventBus.getDefault().post(new ContactSearchFailedEvent());
        }
    }
}
