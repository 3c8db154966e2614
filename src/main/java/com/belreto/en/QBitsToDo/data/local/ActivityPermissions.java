package com.belreto.en.QBitsToDo.data.local;

import com.belreto.en.QBitsToDo.utils.UtilActivity;

/**
 * What the signed-in user may see of an activity's shared notes.
 */
public class ActivityPermissions {

    /** The members' acceptance of the notes is shown to the activity's owner. */
    public static boolean canViewAcceptance(String activityId) {
        return UtilActivity.INSTANCE.isOwner(activityId);
    }
}
