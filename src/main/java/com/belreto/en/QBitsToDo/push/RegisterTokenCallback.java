/*
 * Callback for a token registration request. On success it stores the token through
 * AppPreferences; on failure it only logs a warning, so a failed call leaves the saved token
 * unchanged.
 */
package com.belreto.en.QBitsToDo.push;

import lib.logging.core.Logger;

import com.belreto.en.QBitsToDo.application.AppPreferences;
import com.belreto.en.QBitsToDo.network.ApiClient;

public final class RegisterTokenCallback implements ApiClient.LogoutStatusCallback {

    final String token;

    RegisterTokenCallback (String token) {
        this.token = token;
    }

    @Override
    public void onFailed() {
        Logger.warn("PushManager: registerToken: failed");
    }

    @Override
    public void onFinished() {
        Logger.debug("PushManager: updateToken: onFinished", new Object[0]);

        AppPreferences.setFirebaseToken(token);
    }
}
