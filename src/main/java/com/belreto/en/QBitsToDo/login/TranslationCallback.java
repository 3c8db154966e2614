package com.belreto.en.QBitsToDo.login;

import android.util.Log;

import com.mannan.translateapi.TranslateAPI;

/**
 * Shows a translated login error. When the translation fails, the message is shown as it came.
 */
class TranslationCallback implements TranslateAPI.TranslateListener {
    final LoginActivity activity;
    final String text;

    TranslationCallback(LoginActivity loginActivity, String text) {
        this.activity = loginActivity;
        this.text = text;

    }

    @Override
    public void onFailure(String errorText) {
        Log.d("Idioma", "onFailure: "+errorText);
        this.activity.showMsg(text);
    }

    @Override
    public void onSuccess(String translatedText) {
        Log.d("Idioma", "onSuccess: "+translatedText);
        this.activity.showMsg(translatedText);
    }
}
