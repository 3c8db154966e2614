/*
 * Logs the result of a Retrofit call with an empty (Void) reply, without notifying any caller.
 * onFailure runs on network or conversion errors and logs at error level. onResponse runs for
 * every HTTP reply and sends only non-2xx ones to Crashlytics.
 */
package com.belreto.en.QBitsToDo.network;

import com.belreto.en.QBitsToDo.application.AppException;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.crashlytics.android.Crashlytics;

import lib.logging.core.Logger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DeletePoliceLicenseReply implements Callback<Void> {
    final ApiClient apiClient;

    DeletePoliceLicenseReply(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        String msg = String.format("deletePoliceLicense: onFailure: %1$s", new Object[]{AppUtils.describe(t)});
        Crashlytics.logException(new AppException(msg));
        Logger.error(msg);
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        String msg = String.format("changePasswordLicense: onResponse: %1$s", new Object[]{AppUtils.describe(response)});
        if (response.isSuccessful()) {
            Logger.debug(msg);
            return;
        }
        // Crashlytics records this as a non-fatal, so the failed status is reported while the app
        // keeps running.
        Crashlytics.logException(new AppException(msg));
        Logger.warn(msg);
    }
}
