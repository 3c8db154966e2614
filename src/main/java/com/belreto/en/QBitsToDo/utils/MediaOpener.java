package com.belreto.en.QBitsToDo.utils;

import android.content.Context;

import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.model.ActivityNote;

import java.io.File;

/**
 * Attaches a media file to an activity: it is stored at once as a note of noteTypeId with the
 * place it was taken (the upload picks up notes that are not synced yet).
 */
public class MediaOpener {

    final ActivityNote note;

    public MediaOpener(String activityId, String userId, String remoteContentId, String remoteThumbnailId,
                       String extraData, String noteTypeId, double latitude, double longitude, String userName,
                       boolean wasRead, boolean disabled, boolean synced, boolean uploadFailed, File file,
                       String parentId, Context context) {
        note = new ActivityNote();
        note.setNoteID(AppUtils.generateId());
        note.setActivityID(activityId);
        note.setUserID(userId);
        note.setCreatedBy(userName);
        note.setRemoteContentID(remoteContentId);
        note.setRemoteThumbnailID(remoteThumbnailId);
        note.setExtraData1(extraData);
        note.setExtraData2(parentId);
        note.setNoteTypeID(noteTypeId);
        note.setLatitude((float) latitude);
        note.setLongitude((float) longitude);
        note.setContentPath(file.getAbsolutePath());
        note.setFileName(file.getName());
        note.setWasRead(wasRead);
        note.setDisabled(disabled);
        note.setSynced(synced);
        note.setUploadHasFailed(uploadFailed);
        LocalDatabase.notes().insert(note);
    }
}
