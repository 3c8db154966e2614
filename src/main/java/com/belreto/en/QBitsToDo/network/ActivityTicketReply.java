/*
 * Passes the reply to a ticket-activity request on to an ApiClient.ResponseCallback, and logs
 * every failure to both Crashlytics (as an AppException) and the Logger. A 2xx reply with a body
 * goes to onFinished unchanged. A 2xx reply without a body, a non-2xx reply and a transport
 * failure each go to onFailed with some text. The apiClient field is stored but not read in this
 * class.
 */
package com.belreto.en.QBitsToDo.network;

import com.belreto.en.QBitsToDo.application.AppException;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.crashlytics.android.Crashlytics;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import lib.app.features.common.tickets.model.TicketActivityResponse;
import lib.logging.core.Logger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ActivityTicketReply implements Callback<TicketActivityResponse> {
    final ApiClient apiClient;
    final ApiClient.ResponseCallback callbackGeneric;

    ActivityTicketReply(ApiClient apiClient, ApiClient.ResponseCallback callbackGeneric) {
        this.apiClient = apiClient;
        this.callbackGeneric = callbackGeneric;
    }

    @Override
    public void onFailure(Call<TicketActivityResponse> call, Throwable t) {
        String msg = String.format("getActivityTicket: onFailure: %1$s", new Object[]{AppUtils.describe(t)});
        Crashlytics.logException(new AppException(msg));
        Logger.error(msg);
        // Throwable.getMessage can return null, so the caller may get a null reason here.
        this.callbackGeneric.onFailed(t.getMessage());
    }

    @Override
    public void onResponse(Call<TicketActivityResponse> call, Response<TicketActivityResponse> response) {
        if (response.isSuccessful()) {
            if (response.body() != null) {
                this.callbackGeneric.onFinished(response.body());
            } else {
                String msg = String.format("getActivityTicket: onResponse: Response without body: %1$s", new Object[]{AppUtils.describe(response)});
                Crashlytics.logException(new AppException(msg));
                Logger.warn(msg);
                // With no body there is nothing from the server to show, so the caller gets a
                // fixed text instead.
                this.callbackGeneric.onFailed("Se detectó un problema al obtener actividad de ticket.");
            }
        } else {
            // The message keeps this starting value when the error body can't be read or has no
            // "message" key, so onFailed still gets a string.
            String errorMessage = "";
            try {
                // This expects a JSON object such as {"message":"..."}. A missing key throws
                // JSONException, which is caught below.
                errorMessage = new JSONObject(response.errorBody().string()).getString("message");
            } catch (IOException | JSONException e) {
                Crashlytics.logException(e);
                Logger.error(e.getMessage());
            }
            // The caller is told before the failure is logged, using whatever message was found.
            this.callbackGeneric.onFailed(errorMessage);
            String msg = String.format("getActivityTicket: onResponse: %1$s: Error body message: %2$s", new Object[]{AppUtils.describe(response), errorMessage});
            Crashlytics.logException(new AppException(msg));
            Logger.warn(msg);
        }
    }
}
