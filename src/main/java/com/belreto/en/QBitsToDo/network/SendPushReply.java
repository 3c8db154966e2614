/*
 * Callback for a push-notification send that passes nothing back to a caller. A transport failure
 * is logged and reported to Crashlytics, and any HTTP response is only written to the debug log.
 */
package com.belreto.en.QBitsToDo.network;

import com.belreto.en.QBitsToDo.application.AppException;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.crashlytics.android.Crashlytics;

import lib.logging.core.Logger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SendPushReply implements Callback<Void> {
    final ApiClient apiClient;

    SendPushReply(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        String msg = String.format("sendPushNotification: onFailure: %1$s", new Object[]{AppUtils.describe(t)});
        Crashlytics.logException(new AppException(msg));
        Logger.error(msg);
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        // The status is not checked, so error responses end here too, visible only as the
        // Response's toString in the debug log.
        Logger.debug("onResponse: call = [" + call + "], response = [" + response + "]");
    }
}
