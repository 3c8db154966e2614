/*
 * Static accessors over the private "Pref_version" preferences file, fetched through the
 * application singleton on every call. Writes use apply, so they are stored asynchronously but are
 * readable from memory at once.
 */
package app.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.belreto.en.QBitsToDo.application.ApplicationSingleton;

/** The newest version of the app that the server announced (push "qbits.todo.version"). */
public class VersionPreferences {

    private static SharedPreferences prefs() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_version", Context.MODE_PRIVATE);
    }

    public static int getVersionCode() {
        // Reads 0 until setVersionCode has stored a code.
        return prefs().getInt("version_code", 0);
    }

    public static void setVersionCode(int versionCode) {
        prefs().edit().putInt("version_code", versionCode).apply();
    }

    public static void setVersionName(String versionName) {
        prefs().edit().putString("version_name", versionName).apply();
    }

    public static void setUpdateType(int updateType) {
        prefs().edit().putInt("update_type", updateType).apply();
    }
}
