/*
 * Delivers the result of a single-match info request to a ResponseCallback: onFinished with the
 * PartidoResponse for a 2xx reply that has a body, otherwise onFailed with a message. Each outcome
 * calls the callback exactly once, and the failure paths also report to Crashlytics and the warn
 * or error log.
 */
package com.belreto.en.QBitsToDo.network;

import com.belreto.en.QBitsToDo.tigres.model.PartidoResponse;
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

class MatchInfoReply implements Callback<PartidoResponse> {
    final ApiClient apiClient;
    final ApiClient.ResponseCallback callback;

    MatchInfoReply(ApiClient apiClient, ApiClient.ResponseCallback callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<PartidoResponse> call, Throwable t) {
        String msg = String.format("getInfoPartidoIndividual: onFailure: %1$s", new Object[]{AppUtils.describe(t)});
        Crashlytics.logException(new AppException(msg));
        Logger.error(msg);
        // A transport failure passes the throwable's own message, which can be null.
        this.callback.onFailed(t.getMessage());
    }

    @Override
    public void onResponse(Call<PartidoResponse> call, Response<PartidoResponse> response) {
        if (response.isSuccessful()) {
            if (response.body() != null) {
                this.callback.onFinished(response.body());
            } else {
                String msg = String.format("getInfoPartidoIndividual: onResponse: Response without body: %1$s", new Object[]{AppUtils.describe(response)});
                Crashlytics.logException(new AppException(msg));
                Logger.warn(msg);
                // A 2xx reply without a body gives an empty message, the same text callers get
                // when the error body cannot be read or parsed.
                this.callback.onFailed("");
            }
        } else {
            String errorMessage = "";
            try {
                // For a non-2xx reply the message is the JSON error body's "message" field, and it
                // stays empty if reading or parsing throws.
                errorMessage = new JSONObject(response.errorBody().string()).getString("message");
            } catch (IOException | JSONException e) {
                Crashlytics.logException(e);
                Logger.error(e.getMessage());
            }
            // The caller is told before the report is written. For example, a 404 whose body is
            // {"message":"No existe"} calls onFailed("No existe"), then logs "Error body message:
            // No existe".
            this.callback.onFailed(errorMessage);
            String msg = String.format("getInfoPartidoIndividual: onResponse: %1$s: Error body message: %2$s", new Object[]{AppUtils.describe(response), errorMessage});
            Crashlytics.logException(new AppException(msg));
            Logger.warn(msg);
        }
    }
}
