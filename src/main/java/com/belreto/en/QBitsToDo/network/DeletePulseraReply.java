/*
 * Delivers a PulseraResponse to a ResponseCallback through onFinished or onFailed. A successful
 * reply is accepted only when it has a body whose error field is null. Any error text in the body
 * is handed on as the failure message. Non-2xx replies read "message" from the JSON error body,
 * and network failures send an empty message after a Crashlytics report.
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

class DeletePulseraReply implements Callback<PulseraResponse> {
    final ApiClient apiClient;
    final ApiClient.ResponseCallback callback;

    DeletePulseraReply(ApiClient apiClient, ApiClient.ResponseCallback callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<PulseraResponse> call, Throwable t) {
        String msg = String.format("deletePulsera: onFailure: %1$s", new Object[]{AppUtils.describe(t)});
        Crashlytics.logException(new AppException(msg));
        Logger.error(msg);
        this.callback.onFailed("");
    }

    @Override
    public void onResponse(Call<PulseraResponse> call, Response<PulseraResponse> response) {
        PulseraResponse body = response.body();
        if (response.isSuccessful()) {
            if (body != null) {
                // A null error marks the body as a real result; a non-null one turns a 2xx reply
                // into a failure carrying that text.
                if (body.getError() == null) {
                    this.callback.onFinished(body);
                } else {
                    this.callback.onFailed(body.getError());
                }
            } else {
                // A 2xx reply with no body, such as a 204, gives no detail, so the message is
                // empty.
                this.callback.onFailed("");
            }
        } else {
            String errorMessage = "";
            try {
                // For an error body {"message":"Not found"} the callback receives "Not found". If
                // reading or parsing throws, the exception is logged and "" is sent instead.
                errorMessage = new JSONObject(response.errorBody().string()).getString("message");
            } catch (IOException | JSONException e) {
                Crashlytics.logException(e);
                Logger.error(e.getMessage());
            }
            this.callback.onFailed(errorMessage);
        }
    }
}
