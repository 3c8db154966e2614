package com.belreto.en.QBitsToDo.ui;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.belreto.en.QBitsToDo.events.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Started by the task list's pull-to-refresh with KEY = AUDITORIA_OPCION: the lists that show
 * activities reload from the local database, and the service stops.
 */
public class SyncService extends Service {

    public static final String KEY = "sync_option";
    public static final int AUDITORIA_OPCION = 1;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        EventBus.getDefault().post(new ActivityEvent("", ""));
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
