package core.backend.api.auth.session;

import core.backend.api.auth.session.model.LoginResponse;

/**
 * Holds the signed-in session that ApiClient.login returned, and the app id that sign-in and
 * password recovery are made for.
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
        return session;
    }

    public LoginResponse getSession() {
        return session;
    }
}
