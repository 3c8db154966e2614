/*
 * Stand-in for the TranslateAPI library (com.mannan.translateapi), which no registry serves and
 * which needs an outside translation service. No translation is available here: every request
 * reports so through onFailure.
 */
package com.mannan.translateapi;

public class TranslateAPI {
    public static final String NO_TRANSLATION = "No translation available";

    public interface TranslateListener {
        void onSuccess(String translatedText);

        void onFailure(String errorText);
    }

    public TranslateAPI(String langFrom, String langTo, String text) {
    }

    public void setTranslateListener(TranslateListener listener) {
        listener.onFailure(NO_TRANSLATION);
    }
}
