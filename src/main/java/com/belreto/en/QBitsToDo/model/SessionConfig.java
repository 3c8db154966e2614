package com.belreto.en.QBitsToDo.model;

/**
 * The session's closing settings, kept as JSON (AppPreferences.getJsonAbstract): the link shown
 * when the session's questions are all answered.
 */
public class SessionConfig {

    private String url;

    public String getUrl() {
        return url;
    }
}
