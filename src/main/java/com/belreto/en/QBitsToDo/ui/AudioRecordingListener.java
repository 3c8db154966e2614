package com.belreto.en.QBitsToDo.ui;

import android.widget.Toast;

import com.belreto.en.QBitsToDo.audio.AudioResultListener;

import java.io.File;

/**
 * Reports recording results only as long toasts: the file path on success, the exception message
 * on failure.
 */
class AudioRecordingListener implements AudioResultListener {

    final GridActivity activity;

    AudioRecordingListener(GridActivity a){
        activity = a;
    }

    @Override
    public void onSuccess(File mediaFile) {
        Toast.makeText(activity,"SUCCESS: " + mediaFile.getPath(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFailure(Exception e) {
        Toast.makeText(activity,"ERROR: " + e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
