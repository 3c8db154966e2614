/*
 * Runs when the delete confirmation closes, and a false result changes nothing. On a confirmed
 * delete, the viewer's current note is updated in the database, its activity goes through
 * ActivityDataCleaner, its files are deleted, and ImageRefreshEvent is posted. Only after that
 * does the viewer's list shrink, so the note is still read at the current position.
 */
package com.belreto.en.QBitsToDo.multimedia;

import com.belreto.en.QBitsToDo.data.local.ActivityDataCleaner;
import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.lists.ImageRefreshEvent;
import com.belreto.en.QBitsToDo.model.ActivityNote;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.belreto.en.QBitsToDo.utils.DialogUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * Confirmed delete of the shown attachment: the note is disabled and left to sync, its local
 * files are removed, and the viewer drops the page (and closes when none is left).
 */
class DeleteAttachmentListener implements DialogUtils.DialogResultListener {

    final FullScreenViewActivity activity;

    DeleteAttachmentListener(FullScreenViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void resultDialog(boolean result, String response) {
        if (!result) {
            return;
        }
        ActivityNote note = activity.adapter.getNote(activity.position);
        // The row is kept and only flagged: disabled, synced false and new update times mark the
        // change as pending.
        note.setDisabled(true);
        note.setSynced(false);
        note.setUpdatedAt(AppUtils.getCurrentDate());
        note.setUpdatedAtTimeIntervalSince1970(AppUtils.getTimestamp());
        LocalDatabase.notes().update(note);
        ActivityDataCleaner.clean(note.getActivityID(), false);
        // Null or empty paths are skipped, so a note that has only one of the two files deletes
        // just that one.
        for (String path : new String[]{note.getContentPath(), note.getThumbnailPath()}) {
            if (path != null && !path.isEmpty()) {
                AppUtils.deleteFile(new File(path));
            }
        }
        EventBus.getDefault().post(new ImageRefreshEvent());

        activity.mediaList.remove(activity.position);
        if (activity.mediaList.isEmpty()) {
            activity.finish();
        } else {
            // Clamps the position to the new last index. Removing index 2 of 3 leaves size 2 and
            // position min(2, 1) = 1. Removing index 0 keeps 0, which now holds the former second
            // page.
            activity.position = Math.min(activity.position, activity.mediaList.size() - 1);
            // Every page is rebuilt because MediaPagerAdapter.getItemPosition returns
            // POSITION_NONE. MediaLoadTask gives the adapter the same list as mediaList, so the
            // removal above already shows.
            activity.adapter.notifyDataSetChanged();
        }
    }
}
