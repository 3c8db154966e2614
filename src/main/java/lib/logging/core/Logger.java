package lib.logging.core;

import android.util.Log;

/**
 * The app's logger. Every level goes to android.util.Log under one tag, except error(tag, message),
 * which uses the caller's tag. Messages may be null (callers pass exception messages), so they are
 * printed as "null" rather than handed to Log as null.
 */
public final class Logger {

    private static final String TAG = "App";

    private Logger() {
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    /**
     * The message is a String.format pattern for the arguments.
     */
    public static void debug(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }

    public static void debug(Throwable t) {
        Log.d(TAG, String.valueOf(t.getMessage()), t);
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void warn(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void e(String message) {
        error(message);
    }
}
