package com.belreto.en.QBitsToDo.data.local;

import com.belreto.en.QBitsToDo.model.Activity;

/**
 * Bookkeeping of the local data that several tables share.
 */
public class DataLayer {

    /** Marks an activity, before it is stored, as one that is shared with others. */
    public static void registerSharedActivity(Activity activity) {
        activity.setShared(true);
    }
}
