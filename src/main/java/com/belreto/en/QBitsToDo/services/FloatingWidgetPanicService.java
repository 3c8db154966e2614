package com.belreto.en.QBitsToDo.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The panic alert's background service: started from the settings screen once the overlay
 * permission is granted, stopped when the alert is switched off. It keeps running until then.
 */
public class FloatingWidgetPanicService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
