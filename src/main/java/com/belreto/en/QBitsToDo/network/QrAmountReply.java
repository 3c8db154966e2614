package com.belreto.en.QBitsToDo.network;

import com.belreto.en.QBitsToDo.application.AppException;
import com.belreto.en.QBitsToDo.montos.event.QrAmountEvent;
import com.belreto.en.QBitsToDo.montos.event.QrAmountResponse;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.crashlytics.android.Crashlytics;

import org.greenrobot.eventbus.EventBus;

import lib.logging.core.Logger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for sendCodeQR. It reports through the default EventBus rather than through a caller
 * callback.
 */
class QrAmountReply implements Callback<QrAmountResponse> {
    final ApiClient apiClient;

    QrAmountReply(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public void onFailure(Call<QrAmountResponse> call, Throwable t) {
        String msg = String.format("sendCodeQR: onFailure: %1$s", new Object[]{AppUtils.describe(t)});
        Crashlytics.logException(new AppException(msg));
        // On a transport failure no event is raised, so listeners waiting for a QrAmountEvent
        // never hear of it.
        Logger.error(msg);
    }

    @Override
    public void onResponse(Call<QrAmountResponse> call, Response<QrAmountResponse> response) {
        QrAmountResponse qrAmountResponse = response.body();
        // A null body raises no event either, and Retrofit gives a null body for every non-2xx
        // reply.
        if (qrAmountResponse != null) {
            Logger.info("Valor: " + String.valueOf(response.body()));
            EventBus.getDefault().post(new QrAmountEvent(qrAmountResponse));
        }
    }
}
