/*
 * Callback for a token update request with the same effect as RegisterTokenCallback: success saves
 * the token through AppPreferences, and failure only logs, leaving any saved token unchanged.
 */
package com.belreto.en.QBitsToDo.push;

import lib.logging.core.Logger;

import com.belreto.en.QBitsToDo.application.AppPreferences;
import com.belreto.en.QBitsToDo.network.ApiClient;

public final class UpdateTokenCallback implements ApiClient.LogoutStatusCallback {

    final String token;

    UpdateTokenCallback (String token) {
        this.token = token;
    }

    @Override
    public void onFailed() {
        Logger.warn("PushManager: updateTokenForsake: failed");
    }

    @Override
    public void onFinished() {
        Logger.debug("PushManager: updateTokenForsake: onFinished", new Object[0]);

        AppPreferences.setFirebaseToken(token);
    }
}
