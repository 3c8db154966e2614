/*
 * Watches the S3 transfer of one note's header-image attachment. When the transfer reaches
 * COMPLETED, it stores the local file path on the note, clears its upload-failed flag and updates
 * the note's database row. The progress and error callbacks do nothing.
 */
package com.belreto.en.QBitsToDo.push;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.model.ActivityNote;

import java.io.File;

class AttachmentUploadListener implements TransferListener {

    final AppFirebaseMessagingService service;
    final File file;
    final ActivityNote note;

    AttachmentUploadListener(AppFirebaseMessagingService your, ActivityNote mNote, File temporalFile) {
        this.service = your;
        this.note = mNote;
        this.file = temporalFile;
    }

    @Override
    public void onStateChanged(int i, TransferState transferState) {
        // Any other state, including a failed transfer, leaves the note and its row unchanged.
        if (TransferState.COMPLETED == transferState) {
            note.setContentPath(file.getAbsolutePath());
            note.setUploadHasFailed(false);

            LocalDatabase.notes().update(note);
        }
    }

    @Override
    public void onProgressChanged(int i, long l, long l1) {

    }

    @Override
    public void onError(int i, Exception e) {

    }
}
