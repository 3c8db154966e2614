/*
 * Stores the current user's profile from a successful profile request in the ProfileManager
 * singleton. A non-2xx reply is ignored, and a transport failure is only logged and reported to
 * Crashlytics, so callers get no signal either way.
 */
package com.belreto.en.QBitsToDo.network;

import com.belreto.en.QBitsToDo.profile.model.ProfileManager;
import com.belreto.en.QBitsToDo.application.AppException;
import com.belreto.en.QBitsToDo.network.model.UserProfileResponse;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.crashlytics.android.Crashlytics;

import lib.logging.core.Logger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UserProfileReply implements Callback<UserProfileResponse> {
    final ApiClient apiClient;

    UserProfileReply(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public void onFailure(Call<UserProfileResponse> call, Throwable t) {
        String msg = String.format("getUserProfile: onFailure: %1$s", new Object[]{AppUtils.describe(t)});
        Crashlytics.logException(new AppException(msg));
        Logger.error(msg);
    }

    @Override
    public void onResponse(Call<UserProfileResponse> call, Response<UserProfileResponse> response) {
        // Only the status is checked, so a 2xx reply with an empty body passes null to setProfile.
        if (response.isSuccessful()) {
            ProfileManager.getInstance().setProfile(response.body());
        }
    }
}
