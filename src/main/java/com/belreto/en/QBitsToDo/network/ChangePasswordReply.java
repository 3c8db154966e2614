package com.belreto.en.QBitsToDo.network;

import com.belreto.en.QBitsToDo.application.AppException;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.crashlytics.android.Crashlytics;

import lib.logging.core.Logger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for changePassword. A transport failure or a non-2xx reply reaches onFailed.
 */
class ChangePasswordReply implements Callback<Void> {
    final ApiClient apiClient;
    final ApiClient.ResponseCallback callback;

    ChangePasswordReply(ApiClient apiClient, ApiClient.ResponseCallback callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        String msg = String.format("changePassword: onFailure: %1$s", new Object[]{AppUtils.describe(t)});
        Crashlytics.logException(new AppException(msg));
        Logger.error(msg);
        this.callback.onFailed(t.getMessage());
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        Logger.debug("onResponse: call = [" + call + "], response = [" + response + "]");
        // A 2xx reply tells the caller it finished, with a null result; any other status reports a failure.
        if (response.isSuccessful()) {
            this.callback.onFinished(null);
        } else {
            this.callback.onFailed(response.message());
        }
    }
}
