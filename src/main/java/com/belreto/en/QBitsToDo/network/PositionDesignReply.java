/*
 * Reports the result of a position-design update, a call with no response body, to the
 * ResponseCallback passed in. Success is judged by the HTTP status alone, and onFinished then gets
 * an empty string. A failing status sends the error body's "message" field to onFailed, or the
 * exception text if reading or parsing fails. Transport failures are logged, sent to Crashlytics
 * and passed to onFailed as the throwable message.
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

class PositionDesignReply implements Callback<Void> {
    final ApiClient apiClient;
    final ApiClient.ResponseCallback callback;

    PositionDesignReply(ApiClient apiClient, ApiClient.ResponseCallback callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        String msg = String.format("updatePositionDesign: onFailure: %1$s", new Object[]{AppUtils.describe(t)});
        Crashlytics.logException(new AppException(msg));
        Logger.error(msg);
        this.callback.onFailed(t.getMessage());
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        // Starts empty so the success branch can hand onFinished an empty string as its result.
        String errorMessage = "";
        if (response.isSuccessful()) {
            this.callback.onFinished(errorMessage);
            return;
        }
        try {
            // For an error body such as {"message":"bad"}, onFailed receives "bad"; the stream is
            // consumed by this single read.
            errorMessage = new JSONObject(response.errorBody().string()).getString("message");
        } catch (IOException e) {
            e.printStackTrace();
            errorMessage = e.getMessage();
        } catch (JSONException e) {
            e.printStackTrace();
            errorMessage = e.getMessage();
        }
        this.callback.onFailed(errorMessage);
    }
}
