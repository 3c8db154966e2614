/*
 * Passes the result of a file upload to the ResponseCallback given at construction. A non-null
 * body goes to onFinished; otherwise onFailed receives the error body's "message" field. If there
 * is no error body, onFailed gets an empty string, and a read or JSON failure gives it the
 * exception text. Transport failures are logged, reported to Crashlytics and passed on as the
 * throwable message.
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

class UploadFileReply implements Callback<Object> {
    final ApiClient apiClient;
    final ApiClient.ResponseCallback callback;

    UploadFileReply(ApiClient apiClient, ApiClient.ResponseCallback callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        String msg = String.format("uploadFile: onFailure: %1$s", new Object[]{AppUtils.describe(t)});
        Crashlytics.logException(new AppException(msg));
        Logger.error(msg);
        this.callback.onFailed(t.getMessage());
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        // Success is judged by a present body, not by the status code.
        if (response.body() != null) {
            this.callback.onFinished(response.body());
            return;
        }
        String errorMessage = "";
        try {
            // This guard keeps string() from being called on a null error body.
            if (response.errorBody() != null) {
                errorMessage = new JSONObject(response.errorBody().string()).getString("message");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            errorMessage = e.getMessage();
        } catch (IOException e) {
            e.printStackTrace();
            errorMessage = e.getMessage();
        }
        this.callback.onFailed(errorMessage);
    }
}
