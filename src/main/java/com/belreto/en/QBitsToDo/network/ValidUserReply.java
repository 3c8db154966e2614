/*
 * Decides from the HTTP status of a profile request whether a JID belongs to a valid user,
 * reporting through ApiClient.ValidUserCallback. A 2xx reply calls onValidUser with the body,
 * which may be null, and the flag true. A non-2xx reply or a transport failure calls
 * onInvalidUser, so a network outage and a rejected user look the same to the caller.
 */
package com.belreto.en.QBitsToDo.network;

import com.belreto.en.QBitsToDo.application.AppException;
import com.belreto.en.QBitsToDo.network.model.UserProfileResponse;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.crashlytics.android.Crashlytics;

import lib.logging.core.Logger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ValidUserReply implements Callback<UserProfileResponse> {
    final ApiClient apiClient;
    final ApiClient.ValidUserCallback callback;

    ValidUserReply(ApiClient apiClient, ApiClient.ValidUserCallback callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<UserProfileResponse> call, Throwable t) {
        String msg = String.format("isJIDAValidUser: onFailure: %1$s", new Object[]{AppUtils.describe(t)});
        Crashlytics.logException(new AppException(msg));
        Logger.error(msg);
        this.callback.onInvalidUser();
    }

    @Override
    public void onResponse(Call<UserProfileResponse> call, Response<UserProfileResponse> response) {
        if (response.isSuccessful()) {
            // onValidUser runs before the debug log, and the return keeps onInvalidUser from also
            // firing.
            this.callback.onValidUser(response.body(), Boolean.valueOf(true));
            Logger.debug("isJIDAValidUser:onResponse:isSuccessful:true");
            return;
        }
        Logger.warn("isJIDAValidUser:onResponse:isSuccessful:false");
        this.callback.onInvalidUser();
    }
}
