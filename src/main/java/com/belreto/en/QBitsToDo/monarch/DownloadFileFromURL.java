package com.belreto.en.QBitsToDo.monarch;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.Toast;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.belreto.en.QBitsToDo.application.ApplicationSingleton;
import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.multimedia.DownloadProgressEvent;
import com.belreto.en.QBitsToDo.multimedia.FileReadyEvent;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.belreto.en.QbitsChat.utils.Utils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * Downloads one S3 object into a local file chosen by NoteType. When the transfer completes it
 * stores the path on the note and reports completion over EventBus.
 */
public class DownloadFileFromURL extends AsyncTask<String, String, String> implements TransferListener {
    private ProgressDialog pDialog = null;
    File fullSizeFile =null;
    String NoteType;
    String NoteID;
    int position;
    int type;
    Context context;
    String RemoteContentID;
    String pathimg;
    public DownloadFileFromURL(Context context, String NoteType, String NoteID, int position, int type, String RemoteContentID){
        this.NoteType=NoteType;
        this.NoteID=NoteID;
        this.position=position;
        this.type=type;
        this.context=context;
        this.RemoteContentID=RemoteContentID;
    }
    @Override
    public void onStateChanged(int id, TransferState state) {
        switch (state) {
            case COMPLETED:
                // The path is stored only once the file is whole, so a failed or cancelled
                // transfer leaves the note as it was. Only type 0 and type 1 store a path and post
                // a FileReadyEvent. Any other type still marks the file downloaded.
                if (type == 0) {
                    LocalDatabase.notes().updateThumbnailPathByID(fullSizeFile.getAbsolutePath(), AppUtils.getCurrentDate(), AppUtils.getCurrentTime(), NoteID);
                    EventBus.getDefault().post(new FileReadyEvent(256, NoteID, position,pathimg));

                } else if (type == 1) {
                    LocalDatabase.notes().updateContentPathByID(fullSizeFile.getAbsolutePath(), fullSizeFile.getName(), AppUtils.getCurrentDate(), AppUtils.getCurrentTime(), NoteID);
                    EventBus.getDefault().post(new FileReadyEvent(32, NoteID, position,pathimg));
                }
                AnswerQuestionActivity.Companion.setFileDownloaded(true);
                break;
            // States not listed here, including failure, show no message.
            case WAITING_FOR_NETWORK:
                showMessage("Esperando por la conexion al servidor.");
                break;
            case CANCELED:
                showMessage("Se cancelo la bajada del archivo");
                break;
            case PENDING_NETWORK_DISCONNECT:
                showMessage("Se desconecto de la red.");
                break;
            case RESUMED_WAITING:
                showMessage("Esperando la conexion al archivo");
                break;
        }
    }

    @Override
    public void onProgressChanged(int id, long current, long total) {
    }
    /**
     * Uses the application context, so the toast does not depend on the context the task was built
     * with.
     */
    public void showMessage(String message) {
        Toast toast = Toast.makeText(ApplicationSingleton.getInstance().getApplicationContext(), message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void onError(int id, Exception ex) {

    }

    @Override
    protected String doInBackground(String... f_url) {
        try {

            // The NoteType value selects which AppUtils getter builds the destination file. An
            // unmatched value leaves fullSizeFile null, so this block ends in the catch and no
            // transfer starts.
            if ("38ABA34C-91CF-4A6F-90B0-D25DA036EA36".equals(NoteType)) {
                fullSizeFile = AppUtils.getImageFile(RemoteContentID);
            } else if ("61D37011-53B1-4AAC-A96A-662BD73D70B4".equals(NoteType)) {
                fullSizeFile = AppUtils.getImageFile(RemoteContentID);
            } else if ("787B16D1-A009-4A54-8938-AF3224845C1D".equals(NoteType)) {
                fullSizeFile = AppUtils.getVideoFile(RemoteContentID);
            } else if ("E58E6CAB-1C81-4574-8A63-F3C6812BA869".equals(NoteType)) {
                fullSizeFile = AppUtils.getAudioFile(RemoteContentID);
            } else if ("D7D7F652-F550-46BE-9644-4C686AE2C3EF".equals(NoteType)) {
                fullSizeFile = AppUtils.getDocumentFile(RemoteContentID);
            } else if ("A3ED4C1A-87F6-46E9-AC7B-AA59282A6206".equals(NoteType)) {
                fullSizeFile = AppUtils.getDrawingFile(RemoteContentID);
            }

            // Start the S3 transfer into the local file; state changes arrive in onStateChanged
            Utils.INSTANCE.getTransferUtility(ApplicationSingleton.getInstance()).download("qbitsapp-cloud", RemoteContentID, fullSizeFile).setTransferListener(this);
            pathimg=fullSizeFile.getAbsolutePath();

        } catch (Exception e) {
            lib.logging.core.Logger.error(e.getMessage());
            System.gc();
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(String... values) {
        // values[0] must be an integer string, otherwise parseInt throws NumberFormatException.
        EventBus.getDefault().post(new DownloadProgressEvent(NoteID, Integer.parseInt(values[0]), true));
    }

}
