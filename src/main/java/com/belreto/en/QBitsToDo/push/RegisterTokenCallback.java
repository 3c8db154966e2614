package com.belreto.en.QBitsToDo.push;

import c.h.a.f_2;

import com.belreto.en.QBitsToDo.application.AppPreferences;
import com.belreto.en.QBitsToDo.network.ApiClient;

public final class RegisterTokenCallback implements ApiClient.LogoutStatusCallback {

    final String token;

    RegisterTokenCallback (String token) {
        this.token = token;
    }

    @Override
    public void onFailed() {
        f_2.e("PushManager: registerToken: failed");
    }

    @Override
    public void onFinished() {
        f_2.a("PushManager: updateToken: onFinished", new Object[0]);

        AppPreferences.setFirebaseToken(token);
    }
}
