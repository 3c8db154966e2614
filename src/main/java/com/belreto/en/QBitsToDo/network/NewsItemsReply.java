/*
 * Passes a list of NewsItem results to a ResponseCallback. The body is first written to the
 * Android debug log, even when null. A 2xx reply with a body goes to onFinished. A 2xx reply
 * without one, a non-2xx reply and a transport failure all call onFailed with the same "Sin datos"
 * text, after reporting to Crashlytics and the logger.
 */
package com.belreto.en.QBitsToDo.network;

import android.util.Log;

import com.belreto.en.QBitsToDo.application.AppException;
import com.belreto.en.QBitsToDo.tigres.model.NewsItem;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.crashlytics.android.Crashlytics;

import java.util.List;

import lib.logging.core.Logger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NewsItemsReply implements Callback<List<NewsItem>> {
    final ApiClient apiClient;
    final ApiClient.ResponseCallback callback;

    NewsItemsReply(ApiClient apiClient, ApiClient.ResponseCallback callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<List<NewsItem>> call, Throwable t) {
        String msg = String.format("getInfoNewsAll: onFailure: %1$s", new Object[]{AppUtils.describe(t)});
        Crashlytics.logException(new AppException(msg));
        Logger.error(msg);
        this.callback.onFailed("Sin datos");
    }

    @Override
    public void onResponse(Call<List<NewsItem>> call, Response<List<NewsItem>> response) {
        // String.valueOf turns a null body into the text "null", so this line doesn't throw even
        // for error replies.
        Log.d("as", "Valores: " + String.valueOf(response.body()));
        List<NewsItem> body = response.body();
        if (response.isSuccessful()) {
            if (response.body() != null) {
                // An empty list is still a body and is delivered as finished; only a missing body
                // counts as a failure.
                this.callback.onFinished(body);
            } else {
                String msg = String.format("getInfoNewsAll: onResponse: Response without body: %1$s", new Object[]{AppUtils.describe(response)});
                Crashlytics.logException(new AppException(msg));
                Logger.warn(msg);
                this.callback.onFailed("Sin datos");
            }
        } else {
            // The error body is not read here, so the caller gets "Sin datos" whatever the
            // server's message was; only Crashlytics and the log see the response details.
            String msg = String.format("getInfoNewsAll: onResponse: %1$s", new Object[]{AppUtils.describe(response)});
            Crashlytics.logException(new AppException(msg));
            Logger.warn(msg);
            this.callback.onFailed("Sin datos");
        }
    }
}
