/*
 * Stand-in for the Crashlytics crash reporter (com.crashlytics.android, Fabric), which no registry
 * serves: only the member this app calls. Non-fatal exceptions go to the device log instead of a
 * reporting service.
 */
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "Non-fatal exception", throwable);
    }
}
