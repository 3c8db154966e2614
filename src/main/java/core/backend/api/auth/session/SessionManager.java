package core.backend.api.auth.session;

import android.content.Context;

import com.belreto.en.QBitsToDo.application.ApplicationSingleton;

import core.backend.api.auth.session.model.LoginResponse;
import shared.security.core.client.session.LoginSession;

/**
 * Holds the signed-in session that ApiClient.login returned, and the app id that sign-in and
 * password recovery are made for. A saved session is the device's: its token is kept and the
 * session flag set.
 */
public class SessionManager {
    private static final SessionManager instance = new SessionManager();
    private static int appId;
    private LoginResponse session;

    public static SessionManager getInstance() {
        return instance;
    }

    public static void setAppId(int id) {
        appId = id;
    }

    public static int getAppId() {
        return appId;
    }

    public LoginResponse saveSession(LoginResponse response) {
        session = response;
        ApplicationSingleton.getInstance().setToken(response.getToken());
        LoginSession.setUserToken(response.getToken());
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putBoolean("session_enable", true).apply();
        return session;
    }

    public LoginResponse getSession() {
        return session;
    }
}
