/*
 * Passes a list of ListItem news entries to a ResponseCallback. A 2xx reply with a body is logged
 * and goes to onFinished, while one without a body fails with "Sin datos". A non-2xx reply fails
 * with the error body's "message" field, or an empty text if it can't be read, and is then
 * reported with that message to Crashlytics. Transport failures pass the Throwable's message,
 * which may be null.
 */
package com.belreto.en.QBitsToDo.network;

import com.belreto.en.QBitsToDo.tigres.model.ListItem;
import com.belreto.en.QBitsToDo.application.AppException;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.crashlytics.android.Crashlytics;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import lib.logging.core.Logger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NewsListReply implements Callback<List<ListItem>> {
    final ApiClient apiClient;
    final ApiClient.ResponseCallback callback;

    NewsListReply(ApiClient apiClient, ApiClient.ResponseCallback callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<List<ListItem>> call, Throwable t) {
        String msg = String.format("getInfoNewsAll: onFailure: %1$s", new Object[]{AppUtils.describe(t)});
        Crashlytics.logException(new AppException(msg));
        Logger.error(msg);
        // Unlike the empty-body case, this passes the exception's own text, so callers can receive
        // null here.
        this.callback.onFailed(t.getMessage());
    }

    @Override
    public void onResponse(Call<List<ListItem>> call, Response<List<ListItem>> response) {
        List<ListItem> body = response.body();
        if (response.isSuccessful()) {
            if (response.body() != null) {
                Logger.error("ListNewArray: " + body.toString());
                this.callback.onFinished(body);
            } else {
                String msg = String.format("getInfoNews: onResponse: Response without body: %1$s", new Object[]{AppUtils.describe(response)});
                Crashlytics.logException(new AppException(msg));
                Logger.warn(msg);
                this.callback.onFailed("Sin datos");
            }
            // Ends the 2xx path so the error-body parsing below runs only for non-2xx replies.
            return;
        }
        String errorMessage = "";
        try {
            // Retrofit provides an error body on non-2xx replies. For {"message":"Not found"}, the
            // callback receives "Not found".
            errorMessage = new JSONObject(response.errorBody().string()).getString("message");
        } catch (IOException | JSONException e) {
            Crashlytics.logException(e);
            Logger.error(e.getMessage());
        }
        // The caller is notified before the failure is reported, so the report carries exactly the
        // text the caller received.
        this.callback.onFailed(errorMessage);
        String msg = String.format("getInfoNewsAll: onResponse: %1$s: Error body message: %2$s", new Object[]{AppUtils.describe(response), errorMessage});
        Crashlytics.logException(new AppException(msg));
        Logger.warn(msg);
    }
}
