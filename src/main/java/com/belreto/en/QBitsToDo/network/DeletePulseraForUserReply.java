/*
 * Turns the reply to a PulseraResponse request into a call on the ResponseCallback: onFinished
 * with the body, or onFailed with a message. A 2xx reply still counts as failed when its body is
 * null or carries an error text, which is passed on unchanged. Non-2xx replies take their message
 * from the JSON error body's "message" field. Transport failures report an empty message after
 * logging to Crashlytics.
 */
package com.belreto.en.QBitsToDo.network;

import com.belreto.en.QBitsToDo.application.AppException;
import com.belreto.en.QBitsToDo.events.PulseraResponse;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.crashlytics.android.Crashlytics;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import lib.logging.core.Logger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DeletePulseraForUserReply implements Callback<PulseraResponse> {
    final ApiClient apiClient;
    final ApiClient.ResponseCallback callback;

    DeletePulseraForUserReply(ApiClient apiClient, ApiClient.ResponseCallback callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<PulseraResponse> call, Throwable t) {
        String msg = String.format("deletePulsera: onFailure: %1$s", new Object[]{AppUtils.describe(t)});
        Crashlytics.logException(new AppException(msg));
        Logger.error(msg);
        // The callback gets an empty string here, so callers can't tell a transport failure from a
        // reply that had no message.
        this.callback.onFailed("");
    }

    @Override
    public void onResponse(Call<PulseraResponse> call, Response<PulseraResponse> response) {
        PulseraResponse body = response.body();
        if (response.isSuccessful()) {
            if (body != null) {
                // A 2xx body with a non-null error still fails: a body whose error is "x" ends in
                // onFailed("x").
                if (body.getError() == null) {
                    Logger.debug("Regreso: " + String.valueOf(response.body()));
                    this.callback.onFinished(body);
                } else {
                    this.callback.onFailed(body.getError());
                }
            } else {
                this.callback.onFailed("");
            }
        } else {
            // This stays empty if the error body can't be read or has no "message" key, so
            // onFailed still runs, with "".
            String errorMessage = "";
            try {
                errorMessage = new JSONObject(response.errorBody().string()).getString("message");
            } catch (IOException | JSONException e) {
                Crashlytics.logException(e);
                Logger.error(e.getMessage());
            }
            this.callback.onFailed(errorMessage);
        }
    }
}
