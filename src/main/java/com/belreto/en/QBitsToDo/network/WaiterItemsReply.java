/*
 * Returns the waiter item list from its request to the ResponseCallback passed in. A 2xx status
 * hands the body, possibly null, to onFinished. Any other status sends onFailed the error body's
 * "message" field, or the exception text if reading or parsing fails. Transport failures are
 * logged with the call and throwable message and passed to onFailed, without a Crashlytics report.
 */
package com.belreto.en.QBitsToDo.network;

import com.belreto.en.QBitsToDo.waiter.model.WaiterItem;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import lib.logging.core.Logger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class WaiterItemsReply implements Callback<List<WaiterItem>> {
    final ApiClient apiClient;
    final ApiClient.ResponseCallback callback;

    WaiterItemsReply(ApiClient apiClient, ApiClient.ResponseCallback callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<List<WaiterItem>> call, Throwable throwable) {
        // Logs the Call's toString and only the throwable's message, not its stack trace.
        Logger.error("onFailure: call = [" + call + "], throwable = [" + throwable.getMessage() + "]");
        this.callback.onFailed(throwable.getMessage());
    }

    @Override
    public void onResponse(Call<List<WaiterItem>> call, Response<List<WaiterItem>> response) {
        if (response.isSuccessful()) {
            this.callback.onFinished(response.body());
            return;
        }
        String errorMessage = "";
        try {
            // For {"message":"closed"} the callback gets "closed". A body that is not a JSON
            // object throws JSONException, and that exception's message is sent instead.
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
