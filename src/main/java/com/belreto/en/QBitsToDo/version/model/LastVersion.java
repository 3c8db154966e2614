/*
 * Reads the fields of a version announcement from a JSON object and decides whether it concerns
 * this Android app and whether its update type is known. Missing keys never throw: strings become
 * empty, numbers 0 and showPush true, so the two checks reject incomplete announcements.
 */
package com.belreto.en.QBitsToDo.version.model;

import org.json.JSONObject;

/**
 * The version that a "qbits.todo.version" push announces. It is meant for this app when it names
 * the Android platform and this app's code (the one LoginActivity signs in with).
 */
public class LastVersion {

    /**
     * Must equal the announced appCode for isVersionValid to accept the announcement.
     */
    static final int APP_CODE = 82;
    static final int UPDATE_REQUIRED = 1;
    static final int UPDATE_OPTIONAL = 2;

    private final String platform;
    private final int appCode;
    private final String appID;
    private final int versionCode;
    private final String versionName;
    private final int updateType;
    private final boolean showPush;

    /**
     * Uses opt getters, so a missing or mistyped key yields a default instead of an exception.
     */
    public LastVersion(JSONObject json) {
        platform = json.optString("platform");
        appCode = json.optInt("appCode");
        appID = json.optString("appID");
        versionCode = json.optInt("versionCode");
        versionName = json.optString("versionName");
        updateType = json.optInt("updateType");
        showPush = json.optBoolean("showPush", true);
    }

    /**
     * Platform is compared ignoring case, so "Android" passes; with appCode 82 and versionCode 5
     * it is valid, while a missing versionCode (read as 0) fails.
     */
    public boolean isVersionValid() {
        return "android".equalsIgnoreCase(platform) && appCode == APP_CODE && versionCode > 0;
    }

    /**
     * Only 1 (required) or 2 (optional) pass; a missing updateType reads as 0 and fails.
     */
    public boolean isUpdateTypeValid() {
        return updateType == UPDATE_REQUIRED || updateType == UPDATE_OPTIONAL;
    }

    public String getPlatform() {
        return platform;
    }

    public int getAppCode() {
        return appCode;
    }

    public String getAppID() {
        return appID;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getUpdateType() {
        return updateType;
    }

    public boolean getShowPush() {
        return showPush;
    }
}
