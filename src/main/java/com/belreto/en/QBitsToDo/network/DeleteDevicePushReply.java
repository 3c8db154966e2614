/*
 * Logs the outcome of a Retrofit call whose reply carries no body. Nothing is reported back to a
 * caller. A transport failure and a non-2xx reply are both sent to Crashlytics as non-fatal
 * AppExceptions and logged. A successful reply is written only to the debug log.
 */
package com.belreto.en.QBitsToDo.network;

import com.belreto.en.QBitsToDo.application.AppException;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.crashlytics.android.Crashlytics;

import lib.logging.core.Logger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DeleteDevicePushReply implements Callback<Void> {
    final ApiClient apiClient;

    DeleteDevicePushReply(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        String msg = String.format("licenseDeleteRegisterDevicePush: onFailure: %1$s", new Object[]{AppUtils.describe(t)});
        Crashlytics.logException(new AppException(msg));
        Logger.error(msg);
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        // The text is built before the status check so that both branches log the same description
        // of the response.
        String msg = String.format("licenseDeleteRegisterDevicePush: onResponse: %1$s", new Object[]{AppUtils.describe(response)});
        // Retrofit counts any 2xx status as successful, so an empty 204 reply stops here at debug
        // level.
        if (response.isSuccessful()) {
            Logger.debug(msg);
            return;
        }
        Crashlytics.logException(new AppException(msg));
        Logger.warn(msg);
    }
}
