package com.belreto.en.QBitsToDo.login;

import android.util.Log;

import com.mannan.translateapi.TranslateAPI;

/**
 * Shows a translated login error. A failed translation is only logged, so the user sees no
 * message.
 */
class TranslationCallback implements TranslateAPI.TranslateListener {
    final LoginActivity activity;

    TranslationCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;

    }

    @Override
    public void onFailure(String errorText) {
        Log.d("Idioma", "onFailure: "+errorText);
    }

    @Override
    public void onSuccess(String translatedText) {
        Log.d("Idioma", "onSuccess: "+translatedText);
        this.activity.showMsg(translatedText);
    }
}
