/*
 * Runs off the main thread. It reads FullScreenViewActivity's mediaId and activityId and queries
 * LocalDatabase. It then posts the UI work through runOnUiThread, where mediaList, adapter, pager
 * and position are set together.
 */
package com.belreto.en.QBitsToDo.multimedia;

import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.model.ActivityNote;

import java.util.ArrayList;

/**
 * Loads the notes of the activity with the shown note's type, then fills the pager on the main
 * thread and opens it at that note.
 */
class MediaLoadTask implements Runnable {

    final FullScreenViewActivity activity;

    MediaLoadTask(FullScreenViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ActivityNote shown = LocalDatabase.notes().get(activity.mediaId);
        // The notes are copied into an ArrayList, which supports the remove that
        // DeleteAttachmentListener calls on mediaList.
        ArrayList<ActivityNote> list = new ArrayList<>(LocalDatabase.notes().getNotesByActivityIdAndNoteTypeId(activity.activityId, shown.getNoteTypeID()));
        int start = 0;
        // The loop does not stop at a match, so a repeated ID selects its last index. No match
        // leaves start at 0.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getNoteID().equals(activity.mediaId)) {
                start = i;
            }
        }
        final int first = start;
        activity.runOnUiThread(() -> {
            activity.mediaList = list;
            activity.adapter = new MediaPagerAdapter(list);
            activity.pager.setAdapter(activity.adapter);
            activity.pager.addOnPageChangeListener(activity);
            activity.pager.setCurrentItem(first);
            activity.position = first;
            // Called directly with offset 0 so the activity runs its page handling for the opening
            // page.
            activity.onPageScrolled(first, 0, 0);
        });
    }
}
