/*
 * Relays the result of a place-affiliation request to the ApiClient.ResponseCallback given at
 * construction rather than through EventBus. A non-null body goes to onFinished. Otherwise
 * onFailed gets the error body's "message" field, or the HTTP status message when there is no
 * error body, or the exception text if reading or parsing fails. Transport failures are also
 * logged and sent to Crashlytics before onFailed.
 */
package com.belreto.en.QBitsToDo.network;

import com.belreto.en.QBitsToDo.qbits.model.PlaceAffiliation;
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

class PlaceAffiliationReply implements Callback<PlaceAffiliation> {
    final ApiClient apiClient;
    final ApiClient.ResponseCallback callback;

    PlaceAffiliationReply(ApiClient apiClient, ApiClient.ResponseCallback callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<PlaceAffiliation> call, Throwable t) {
        String msg = String.format("getPlaceAffiliation: onFailure: %1$s", new Object[]{AppUtils.describe(t)});
        Crashlytics.logException(new AppException(msg));
        Logger.error(msg);
        // onFailed receives the raw throwable message, which can be null, not the formatted log
        // text.
        this.callback.onFailed(t.getMessage());
    }

    @Override
    public void onResponse(Call<PlaceAffiliation> call, Response<PlaceAffiliation> response) {
        // A present body wins whatever the status code, and the return keeps onFailed from also
        // firing.
        if (((PlaceAffiliation) response.body()) != null) {
            this.callback.onFinished(response.body());
            return;
        }
        String errorMessage = "";
        try {
            // errorBody().string() consumes the body stream, so it is read only once. A body like
            // {"message":"x"} yields "x", while a JSON object without that key throws
            // JSONException.
            errorMessage = response.errorBody() != null
                    ? new JSONObject(response.errorBody().string()).getString("message")
                    : response.message();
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
