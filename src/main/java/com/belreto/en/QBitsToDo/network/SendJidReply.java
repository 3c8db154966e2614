/*
 * Sends the result of a JID submission to the generic ResponseCallback supplied by ApiClient. A
 * 2xx status hands the parsed body, possibly null, to onFinished after a debug log. Any other
 * status sends onFailed the error body's "Message" field, or the exception text if reading or
 * parsing fails. Transport failures are logged, reported to Crashlytics and passed on as the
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

class SendJidReply implements Callback<Object> {
    final ApiClient apiClient;
    final ApiClient.ResponseCallback callbackGeneric;

    SendJidReply(ApiClient apiClient, ApiClient.ResponseCallback callbackGeneric) {
        this.apiClient = apiClient;
        this.callbackGeneric = callbackGeneric;
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        String msg = String.format("sendJID: onFailure: %1$s", new Object[]{AppUtils.describe(t)});
        Crashlytics.logException(new AppException(msg));
        Logger.error(msg);
        this.callbackGeneric.onFailed(t.getMessage());
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        String errorMessage;
        if (response.isSuccessful()) {
            Logger.debug("call = [" + response + "]");
            this.callbackGeneric.onFinished(response.body());
            return;
        }
        errorMessage = "";
        try {
            // The key here is "Message" with a capital M, unlike the "message" key read by the
            // other replies. org.json keys are case-sensitive, so a body carrying only "message"
            // lands in the JSONException branch.
            errorMessage = new JSONObject(response.errorBody().string()).getString("Message");
        } catch (IOException e) {
            e.printStackTrace();
            errorMessage = e.getMessage();
        } catch (JSONException e) {
            e.printStackTrace();
            errorMessage = e.getMessage();
        }
        this.callbackGeneric.onFailed(errorMessage);
    }
}
