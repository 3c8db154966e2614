/*
 * Passes the body of a commerce-info reply to the ResponseCallback. When the reply has no body, or
 * the request failed in transport, onFailed gets the fixed text "Error". Only transport failures
 * are logged.
 */
package com.belreto.en.QBitsToDo.network;

import com.belreto.en.QBitsToDo.application.AppException;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.crashlytics.android.Crashlytics;

import lib.logging.core.Logger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CommerceInfoReply implements Callback<Object> {
    final ApiClient apiClient;
    final ApiClient.ResponseCallback callback;

    CommerceInfoReply(ApiClient apiClient, ApiClient.ResponseCallback callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        String msg = String.format("getCommerceInfo: onFailure: %1$s", new Object[]{AppUtils.describe(t)});
        Crashlytics.logException(new AppException(msg));
        Logger.error(msg);
        this.callback.onFailed("Error");
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        // The status code is never checked here. Retrofit's body() is null for a non-2xx reply, so
        // such a reply ends up in the else branch.
        if (response.body() != null) {
            this.callback.onFinished(response.body());
        } else {
            this.callback.onFailed("Error");
        }
    }
}
