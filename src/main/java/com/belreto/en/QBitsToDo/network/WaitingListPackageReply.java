/*
 * Retrofit callback for the waiting-list package request, turning each outcome into one call on
 * ApiClient.ResponseCallback. onFinished gets the reply body only when the HTTP call succeeded and
 * the body reports isSuccess; every other outcome goes to onFailed. The failure message comes from
 * the throwable, the body's getError, or the "message" field of the JSON error body. Failures
 * other than an empty body are also reported to Crashlytics as an AppException and written to the
 * Logger.
 */
package com.belreto.en.QBitsToDo.network;

import com.belreto.en.QBitsToDo.tigres.model.WaitingListPackageResponse;
import com.belreto.en.QBitsToDo.application.AppException;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.crashlytics.android.Crashlytics;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import lib.logging.core.Logger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class WaitingListPackageReply implements Callback<WaitingListPackageResponse> {
    final ApiClient apiClient;
    final ApiClient.ResponseCallback callback;

    WaitingListPackageReply(ApiClient apiClient, ApiClient.ResponseCallback callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<WaitingListPackageResponse> call, Throwable t) {
        String msg = String.format("getWaitingListPackage: onFailure: %1$s", new Object[]{AppUtils.describe(t)});
        Crashlytics.logException(new AppException(msg));
        Logger.error(msg);
        this.callback.onFailed(t.getMessage());
    }

    @Override
    public void onResponse(Call<WaitingListPackageResponse> call, Response<WaitingListPackageResponse> response) {
        if (response.isSuccessful()) {
            // A 2xx reply with no body fails with an empty message and is neither logged nor
            // reported.
            if (response.body() == null) {
                this.callback.onFailed("");
                return;
            }
            if (response.body().isSuccess()) {
                this.callback.onFinished(response.body());
            } else {
                String msg = String.format("getWaitingListPackage: onResponse: Body without success: %1$s", new Object[]{AppUtils.describe(response)});
                Crashlytics.logException(new AppException(msg));
                Logger.warn(msg);
                // Unlike the waiting-list add reply, the message here is taken from the body's
                // error field.
                this.callback.onFailed(response.body().getError());
            }
            return;
        }
        // Stays empty when the error body cannot be read or has no "message" string, so the caller
        // gets "".
        String errorMessage = "";
        try {
            errorMessage = new JSONObject(response.errorBody().string()).getString("message");
        } catch (IOException | JSONException e) {
            Crashlytics.logException(e);
            Logger.error(e.getMessage());
        }
        this.callback.onFailed(errorMessage);
        String msg = String.format("getWaitingListPackage: onResponse: %1$s: Error body message: %2$s", new Object[]{AppUtils.describe(response), errorMessage});
        Crashlytics.logException(new AppException(msg));
        Logger.warn(msg);
    }
}
