/*
 * Hands a list of ItemImage results to a ResponseCallback. Any non-null body counts as success,
 * whatever the status. With no body, the failure message comes from the JSON error body's
 * "message" field, from the HTTP status message when there is no error body, or from the exception
 * thrown while reading. Network failures are reported to Crashlytics and pass on the Throwable's
 * message.
 */
package com.belreto.en.QBitsToDo.network;

import com.belreto.en.QBitsToDo.application.AppException;
import com.belreto.en.QBitsToDo.businessplaces.model.ItemImage;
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

class ItemImagesReply implements Callback<ArrayList<ItemImage>> {
    final ApiClient apiClient;
    final ApiClient.ResponseCallback callback;

    ItemImagesReply(ApiClient apiClient, ApiClient.ResponseCallback callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<ArrayList<ItemImage>> call, Throwable t) {
        String msg = String.format("getItemImage: onFailure: %1$s", new Object[]{AppUtils.describe(t)});
        Crashlytics.logException(new AppException(msg));
        Logger.error(msg);
        this.callback.onFailed(t.getMessage());
    }

    @Override
    public void onResponse(Call<ArrayList<ItemImage>> call, Response<ArrayList<ItemImage>> response) {
        // An empty list is still a body and is delivered as finished; only a missing body falls
        // through to the failure path.
        if (response.body() != null) {
            this.callback.onFinished(response.body());
            return;
        }
        String errorMessage = "";
        try {
            // An error body of {"message":"Not found"} gives "Not found". A reply without an error
            // body gives its status text instead, for example "Internal Server Error".
            errorMessage = response.errorBody() != null
                    ? new JSONObject(response.errorBody().string()).getString("message")
                    : response.message();
        } catch (IOException e) {
            e.printStackTrace();
            // The empty default is replaced by the exception's message, so onFailed is always
            // called, even when the error body can't be read.
            errorMessage = e.getMessage();
        } catch (JSONException e) {
            e.printStackTrace();
            errorMessage = e.getMessage();
        }
        this.callback.onFailed(errorMessage);
    }
}
