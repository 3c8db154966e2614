/*
 * Passes the result of a request for a list of untyped objects to a ResponseCallback. A non-null
 * body goes to onFinished. Otherwise onFailed gets the best message available, falling back from
 * the error body to the HTTP status message to any read or parse exception. Transport failures
 * report to Crashlytics and then pass the Throwable's own message, which may be null.
 */
package com.belreto.en.QBitsToDo.network;

import com.belreto.en.QBitsToDo.application.AppException;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.crashlytics.android.Crashlytics;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import lib.logging.core.Logger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ItemAttributesReply implements Callback<ArrayList<Object>> {
    final ApiClient apiClient;
    final ApiClient.ResponseCallback callback;

    ItemAttributesReply(ApiClient apiClient, ApiClient.ResponseCallback callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<ArrayList<Object>> call, Throwable t) {
        String msg = String.format("getItemAtributte: onFailure: %1$s", new Object[]{AppUtils.describe(t)});
        Crashlytics.logException(new AppException(msg));
        Logger.error(msg);
        // Throwable.getMessage() may return null, so callers of onFailed must accept a null text.
        this.callback.onFailed(t.getMessage());
    }

    @Override
    public void onResponse(Call<ArrayList<Object>> call, Response<ArrayList<Object>> response) {
        // The body is tested instead of isSuccessful(). Retrofit leaves it null for non-2xx
        // replies, so those fall through to the error handling below, and so does a 2xx reply with
        // no content.
        if (response.body() != null) {
            this.callback.onFinished(response.body());
            return;
        }
        String errorMessage = "";
        try {
            // The error text is the JSON error body's "message" field, or the HTTP status message
            // when there is no error body. If reading or parsing throws, the exception's message is used.
            errorMessage = response.errorBody() != null
                    ? new JSONObject(response.errorBody().string()).getString("message")
                    : response.message();
        } catch (IOException e) {
            e.printStackTrace();
            errorMessage = e.getMessage();
        } catch (JSONException e) {
            // For an error body such as {"error":1}, getString throws because the key is missing,
            // and that exception's text becomes the failure message.
            e.printStackTrace();
            errorMessage = e.getMessage();
        }
        this.callback.onFailed(errorMessage);
    }
}
