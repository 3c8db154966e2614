/*
 * Reports only problems with a Retrofit call whose reply has no body; success is silent. Network
 * failures are logged at error level and non-2xx replies at warn level. Each is also sent to
 * Crashlytics as a non-fatal AppException. No result is passed back to a caller.
 */
package com.belreto.en.QBitsToDo.network;

import com.belreto.en.QBitsToDo.application.AppException;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.crashlytics.android.Crashlytics;

import lib.logging.core.Logger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FlujoCoinsReply implements Callback<Void> {
    final ApiClient apiClient;

    FlujoCoinsReply(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        String msg = String.format("setFlujoCoins: onFailure: %1$s", new Object[]{AppUtils.describe(t)});
        Crashlytics.logException(new AppException(msg));
        Logger.error(msg);
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        // The description is built only on this path, because a 2xx reply produces no log at all.
        if (!response.isSuccessful()) {
            String msg = String.format("setFlujoCoins: onResponse: %1$s", new Object[]{AppUtils.describe(response)});
            Crashlytics.logException(new AppException(msg));
            Logger.warn(msg);
        }
    }
}
