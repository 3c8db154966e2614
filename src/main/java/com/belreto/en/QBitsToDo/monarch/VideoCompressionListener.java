/*
 * Progress listener for a VideoSlimmer run started by MonarchAttachmentsActivity.VideoCompressor,
 * reading and writing the activity's sourceVideo, compressedFile, thumbnailFile, noteAdapter and
 * progressDialog fields directly. Only onFinish acts, because start and progress events are
 * ignored.
 */
package com.belreto.en.QBitsToDo.monarch;

import android.view.Gravity;
import android.widget.Toast;

import com.belreto.en.QBitsToDo.school.model.NoteSchool;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.belreto.qbitsapp.todo.monarchleaders.R;

/*
 * Listener for the end of a video compression.
 * On success it adds the compressed video as a note, otherwise it shows an error,
 * then it closes the progress dialog.
 */
class VideoCompressionListener implements com.zolad.videoslimmer.VideoSlimmer.ProgressListener {

    final MonarchAttachmentsActivity.VideoCompressor compressor;

    VideoCompressionListener(MonarchAttachmentsActivity.VideoCompressor videoCompressor) {
        this.compressor = videoCompressor;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(float v) {

    }

    @Override
    public void onFinish(boolean finished) {
        if(finished){
            // The source video is deleted only if it is non-null and still on disk, so only the
            // compressed copy remains.
            if(compressor.activity.sourceVideo != null && compressor.activity.sourceVideo.exists()){
                AppUtils.deleteFile(compressor.activity.sourceVideo);
            }
            // The note stores the absolute paths of the compressed file and its thumbnail.
            NoteSchool note = new NoteSchool(AppUtils.generateId(), compressor.activity.compressedFile.getAbsolutePath(), compressor.activity.thumbnailFile.getAbsolutePath(), compressor.activity.noteTypeId);
            note.setUploaded(false);
            compressor.activity.noteAdapter.add(note);
        }else{
            // A failed compression shows the connection-check message centred on screen.
            Toast toast = Toast.makeText(compressor.activity, compressor.activity.getString(R.string.checkconection), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
        // The dialog is closed and the field nulled on both outcomes, and any exception here is
        // only logged so the callback cannot crash.
        try {
            if (compressor.activity.progressDialog != null) {
                if (compressor.activity.progressDialog.isShowing()) {
                    compressor.activity.progressDialog.cancel();
                }
                compressor.activity.progressDialog = null;
            }
        } catch (Exception e) {
            lib.logging.core.Logger.error(e.getMessage());
        }
    }
}
