/*
 * Hands a NewsResponse to a ResponseCallback or reports why it couldn't. Three cases fail with the
 * same fixed text "Sin datos": a transport failure, a 2xx reply without a body, and a non-2xx
 * reply. Each of these is also sent to Crashlytics as a non-fatal. Only a 2xx reply with a body
 * reaches onFinished, after its contents are logged.
 */
package com.belreto.en.QBitsToDo.network;

import com.belreto.en.QBitsToDo.application.AppException;
import com.belreto.en.QBitsToDo.tigres.model.NewsResponse;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.crashlytics.android.Crashlytics;

import lib.logging.core.Logger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NewsInfoReply implements Callback<NewsResponse> {
    final ApiClient apiClient;
    final ApiClient.ResponseCallback callback;

    NewsInfoReply(ApiClient apiClient, ApiClient.ResponseCallback callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<NewsResponse> call, Throwable t) {
        String msg = String.format("getInfoNews: onFailure: %1$s", new Object[]{AppUtils.describe(t)});
        Crashlytics.logException(new AppException(msg));
        Logger.error(msg);
        // The Throwable's own message isn't passed on; the caller always sees the fixed text.
        this.callback.onFailed("Sin datos");
    }

    @Override
    public void onResponse(Call<NewsResponse> call, Response<NewsResponse> response) {
        NewsResponse body = response.body();
        if (response.isSuccessful()) {
            // A 2xx reply can still have no body, for example a 204, so that case is split off and
            // reported as a failure.
            if (response.body() != null) {
                Logger.error("ListNewArray: " + body.toString());
                this.callback.onFinished(body);
            } else {
                String msg = String.format("getInfoNews: onResponse: Response without body: %1$s", new Object[]{AppUtils.describe(response)});
                Crashlytics.logException(new AppException(msg));
                Logger.warn(msg);
                this.callback.onFailed("Sin datos");
            }
            // Returns here so the non-2xx reporting below runs only when isSuccessful() was false.
            return;
        }
        String msg = String.format("getInfoNews: onResponse: %1$s", new Object[]{AppUtils.describe(response)});
        Crashlytics.logException(new AppException(msg));
        Logger.warn(msg);
        this.callback.onFailed("Sin datos");
    }
}
