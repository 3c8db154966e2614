package shared.security.core.client.session;

import com.belreto.en.QBitsToDo.application.AppPreferences;

/**
 * What a sign-in sends besides the credentials: the app code, the user's token and this device's
 * push token.
 */
public class LoginSession {
    private static int appCode;
    private static String userToken = "";

    public static void setAppCode(int code) {
        appCode = code;
    }

    public static int getAppCode() {
        return appCode;
    }

    public static void setUserToken(String token) {
        userToken = token;
    }

    public static String getUserToken() {
        return userToken;
    }

    public static String getDeviceToken() {
        return AppPreferences.getFirebaseToken();
    }
}
