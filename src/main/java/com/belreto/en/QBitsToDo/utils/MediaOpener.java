package com.belreto.en.QBitsToDo.utils;

import android.content.Context;

import com.belreto.en.QBitsToDo.data.local.ActivityDataCleaner;
import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.lists.ImageRefreshEvent;
import com.belreto.en.QBitsToDo.model.ActivityNote;

import java.io.File;
import java.util.Collections;
import java.util.Date;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps a picked or taken file as a note of an activity: the note (of the given note type) points
 * at the file and its thumbnail, is stored not yet synced, the activity is marked changed and the
 * screens showing attachments are told. A note whose upload failed is handed back to be sent again.
 */
public class MediaOpener {

    public MediaOpener(String activityId, String userId, String remoteContentId, String remoteThumbnailId, String extraData,
                       String noteTypeId, float latitude, float longitude, String createdBy, boolean wasRead,
                       boolean uploadHasFailed, boolean disabled, boolean synced, File file, File thumbnail,
                       Context context, String origin) {
        ActivityNote note = new ActivityNote();
        long epoch = AppUtils.currentEpoch();
        String date = DateFormatter.format(new Date());
        note.setNoteID(UUID.randomUUID().toString().toUpperCase());
        note.setActivityID(activityId);
        note.setUserID(userId);
        note.setRemoteContentID(remoteContentId);
        note.setRemoteThumbnailID(remoteThumbnailId);
        note.setExtraData1(extraData);
        note.setExtraData2(origin);
        note.setNoteTypeID(noteTypeId);
        note.setLatitude(latitude);
        note.setLongitude(longitude);
        note.setCreatedBy(createdBy);
        note.setWasRead(wasRead);
        note.setUploadHasFailed(uploadHasFailed);
        note.setDisabled(disabled);
        note.setSynced(synced);
        note.setContentPath(file.getAbsolutePath());
        note.setFileName(file.getName());
        note.setThumbnailPath(thumbnail == null ? "" : thumbnail.getAbsolutePath());
        note.setCreatedAt(date);
        note.setCreatedAtTimeIntervalSince1970(epoch);
        note.setUpdatedAt(date);
        note.setUpdatedAtTimeIntervalSince1970(epoch);
        LocalDatabase.notes().insert(note);
        ActivityDataCleaner.updateNotes(activityId, Collections.singletonList(note));
        EventBus.getDefault().post(new ImageRefreshEvent());
    }

    /** The same, for a file with no thumbnail; parentId is the note's origin. */
    public MediaOpener(String activityId, String userId, String remoteContentId, String remoteThumbnailId,
                       String extraData, String noteTypeId, double latitude, double longitude, String userName,
                       boolean wasRead, boolean disabled, boolean synced, boolean uploadFailed, File file,
                       String parentId, Context context) {
        this(activityId, userId, remoteContentId, remoteThumbnailId, extraData, noteTypeId, (float) latitude,
                (float) longitude, userName, wasRead, uploadFailed, disabled, synced, file, null, context, parentId);
    }

    /** Sends a note whose upload failed again: it goes back to not synced, without the failure. */
    public MediaOpener(ActivityNote failed, File file, File thumbnail, Context context, String origin) {
        this(failed, file, origin, context);
    }

    public MediaOpener(ActivityNote failed, File file, String origin, Context context) {
        failed.setUploadHasFailed(false);
        failed.setSynced(false);
        failed.setUpdatedAt(DateFormatter.format(new Date()));
        failed.setUpdatedAtTimeIntervalSince1970(AppUtils.currentEpoch());
        LocalDatabase.notes().update(failed);
        ActivityDataCleaner.updateNotes(failed.getActivityID(), Collections.singletonList(failed));
        EventBus.getDefault().post(new ImageRefreshEvent());
    }
}
