/*
 * Finds one module among the licence modules the server returns and hands it to a LicenseCallback.
 * A 2xx reply scans the list in order and passes the first match to onFinished, or null when none
 * matches, so callers must handle null. Non-2xx replies and transport failures are reported to
 * Crashlytics and end in the no-argument onFailed.
 */
package com.belreto.en.QBitsToDo.network;

import androidx.annotation.NonNull;

import com.belreto.en.QBitsToDo.application.AppException;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;

import lib.logging.core.Logger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LicenseModuleReply implements Callback<ArrayList<LicenseModule>> {
    final ApiClient apiClient;
    final ApiClient.LicenseCallback callback;

    LicenseModuleReply(ApiClient apiClient, ApiClient.LicenseCallback callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    @Override
    public void onFailure(@NonNull Call<ArrayList<LicenseModule>> call, @NonNull Throwable t) {
        String msg = String.format("getLicenseQBitsAppModule: onFailure: %1$s", new Object[]{AppUtils.describe(t)});
        Crashlytics.logException(new AppException(msg));
        Logger.error(msg);
        this.callback.onFailed();
    }

    @Override
    public void onResponse(@NonNull Call<ArrayList<LicenseModule>> call, @NonNull Response<ArrayList<LicenseModule>> response) {
        if (response.isSuccessful()) {
            // The QBits app module is the one with id 82
            LicenseModule qBitsModule = null;
            // A 2xx reply must carry a list here, and each entry a non-null id, because both are
            // dereferenced without checks.
            for (LicenseModule license : response.body()) {
                // The Integer is compared with equals rather than ==, so the match doesn't depend
                // on whether both sides are the same cached Integer instance.
                if (license.getId().equals(Integer.valueOf(82))) {
                    qBitsModule = license;
                    // Stops at the first match, so a later entry with the same id is never seen.
                    break;
                }
            }
            this.callback.onFinished(qBitsModule);
            return;
        }
        String msg = String.format("getLicenseQBitsAppModule: onResponse: %1$s", new Object[]{AppUtils.describe(response)});
        Crashlytics.logException(new AppException(msg));
        Logger.warn(msg);
        this.callback.onFailed();
    }
}
