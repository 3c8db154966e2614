/*
 * Delivers the result of a call with an untyped body to a ResponseCallback. A 2xx reply passes its
 * body, even a null one, to onFinished. Otherwise the message is read from the JSON error body's
 * "message" field and given to onFailed. After that, the response and that message are reported to
 * Crashlytics and the log.
 */
package com.belreto.en.QBitsToDo.network;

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

class MatchesReply implements Callback<Object> {
    final ApiClient apiClient;
    final ApiClient.ResponseCallback callback;

    MatchesReply(ApiClient apiClient, ApiClient.ResponseCallback callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        String msg = String.format("getPartidos: onFailure: %1$s", new Object[]{AppUtils.describe(t)});
        Crashlytics.logException(new AppException(msg));
        Logger.error(msg);
        this.callback.onFailed(t.getMessage());
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        if (response.isSuccessful()) {
            // There is no null check: a 2xx reply with no content calls onFinished(null).
            this.callback.onFinished(response.body());
            return;
        }
        String errorMessage = "";
        try {
            // Retrofit supplies an error body for non-2xx replies, and its "message" field becomes
            // the text, e.g. {"message":"Bad request"} gives "Bad request".
            errorMessage = new JSONObject(response.errorBody().string()).getString("message");
        } catch (IOException | JSONException e) {
            Crashlytics.logException(e);
            Logger.error(e.getMessage());
        }
        // The caller is notified first and the error is reported afterwards. An unreadable body or
        // a missing key leaves the message empty, and that empty text also appears in the report.
        this.callback.onFailed(errorMessage);
        String msg = String.format("getPartidos: onResponse: %1$s: Error body message: %2$s", new Object[]{AppUtils.describe(response), errorMessage});
        Crashlytics.logException(new AppException(msg));
        Logger.warn(msg);
    }
}
