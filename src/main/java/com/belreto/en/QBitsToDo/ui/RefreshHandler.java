package com.belreto.en.QBitsToDo.ui;

import android.os.Handler;
import android.os.Message;

import com.belreto.en.QBitsToDo.application.AppPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

class RefreshHandler extends Handler {

    final TasksFragment fragment;

    RefreshHandler(TasksFragment parent){
        this.fragment = parent;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        fragment.progressDialog.dismiss();
        fragment.init();
        // Formatted as dd-MM-yyyy HH:mm:ss in the default time zone.
        AppPreferences.setLastTracking(new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date()));
    }
}
