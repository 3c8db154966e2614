/*
 * Callback for a device-registration call whose outcome reaches no caller. A transport failure is
 * logged and reported to Crashlytics, and any HTTP response, successful or not, is only written to
 * the debug log.
 */
package com.belreto.en.QBitsToDo.network;

import com.belreto.en.QBitsToDo.application.AppException;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.crashlytics.android.Crashlytics;

import lib.logging.core.Logger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RegisterDeviceReply implements Callback<Void> {
    final ApiClient apiClient;

    RegisterDeviceReply(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        String msg = String.format("registerDevice: onFailure: %1$s", new Object[]{AppUtils.describe(t)});
        Crashlytics.logException(new AppException(msg));
        Logger.error(msg);
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        // No isSuccessful check is made, so a 4xx or 5xx reply is logged here the same way as a
        // 2xx one.
        Logger.debug("onResponse() called with: call = [" + call + "], response = [" + response + "]");
    }
}
