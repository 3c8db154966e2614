package com.belreto.en.QBitsToDo.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.belreto.en.QBitsToDo.application.AppPreferences;
import com.belreto.en.QbitsChat.utils.Utils;

import lib.logging.core.Logger;

import java.io.File;

/**
 * Uploads the main database's backup zip to S3 (bucket qbitsapp-cloud, key = the zip's name).
 * When the transfer ends, one way or the other, the backup flag is cleared so the next backup
 * can run.
 */
public class UploaderDB extends AsyncTask<File, Void, Void> implements TransferListener {
    public static final String BUCKET = "qbitsapp-cloud";

    private final Context context;

    public UploaderDB(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    protected Void doInBackground(File... files) {
        Utils.INSTANCE.getTransferUtility(context).upload(BUCKET, files[0].getName(), files[0]).setTransferListener(this);
        return null;
    }

    @Override
    public void onStateChanged(int id, TransferState state) {
        if (state == TransferState.COMPLETED || state == TransferState.FAILED || state == TransferState.CANCELED) {
            Logger.debug("Backup upload " + state);
            AppPreferences.setBackupState(false);
        }
    }

    @Override
    public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
    }

    @Override
    public void onError(int id, Exception ex) {
        Logger.error("Backup upload failed: " + ex);
    }
}
