package com.belreto.en.QBitsToDo.application;

import com.belreto.qbitsapp.todo.monarchleaders.R;
import core.base.app.main.license.LicenseManager;
import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import io.paperdb.Paper;

/**
 * The Application. Callers reach it through getInstance() for the app context and its
 * preferences; the session token kept here is what isLoggedIn() reads.
 */
public class ApplicationSingleton extends Application {

    private static ApplicationSingleton instance;

    public static ApplicationSingleton getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Paper.init(this);
    }

    public void setToken(String token) {
        getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putString("token", token).apply();
    }

    public String getToken() {
        return getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("token", "");
    }

    public boolean isLoggedIn() {
        return !getToken().isEmpty();
    }

    public boolean isSessionActive() {
        return getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getBoolean("session_enable", false);
    }

    /** Ends the session on this device (the server closed it) and tells the user why. */
    public void closeSession(String message) {
        AppPreferences.clearSession();
        setToken("");
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public void trackScreen(String screenName) {
        Log.i("Analytics", "screen " + screenName);
    }

    public void logEvent(String eventName) {
        Log.i("Analytics", "event " + eventName);
    }

    /** The licence is checked again: without one in force the session ends. */
    public void validateLicense() {
        if (LicenseManager.getInstance().getLicense() == null) {
            closeSession(getString(R.string.login_message_no_license_found));
        }
    }
}
