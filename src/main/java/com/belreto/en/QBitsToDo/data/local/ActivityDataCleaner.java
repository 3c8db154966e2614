package com.belreto.en.QBitsToDo.data.local;

import com.belreto.en.QBitsToDo.model.Activity;
import com.belreto.en.QBitsToDo.model.ActivityMember;
import com.belreto.en.QBitsToDo.model.ActivityNote;
import com.belreto.en.QBitsToDo.model.MiniChatMessage;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.belreto.en.QBitsToDo.utils.DateFormatter;
import com.belreto.en.QBitsToDo.xmpp.XmppEvents;

import java.util.Date;
import java.util.List;

/**
 * Keeps an activity's stored rows in step after the screens change it: the activity is marked
 * changed (its update time moves and it counts as not yet synced) whenever its notes, messages,
 * members or children change. Unknown activity ids are skipped.
 */
public class ActivityDataCleaner {

    /** Sets the activity's synced flag and stamps it as changed now. */
    public static void clean(String activityId, boolean synced) {
        Activity activity = LocalDatabase.activities().get(activityId);
        if (activity == null) {
            return;
        }
        activity.setSynced(synced);
        activity.setUpdatedAt(AppUtils.getCurrentDate());
        activity.setUpdatedAtTimeIntervalSince1970(AppUtils.getCurrentTimeMillis());
        LocalDatabase.activities().update(activity);
    }

    public static void cleanActivity(String activityId) {
        clean(activityId, false);
    }

    /** An activity has a group chat room (that can be closed) when it has more than one member. */
    public static boolean isRoomDeletable(String activityId) {
        return LocalDatabase.members().getAllByActivityID(activityId).size() > 1;
    }

    public static void updateNotes(String activityId, List<ActivityNote> notes) {
        clean(activityId, false);
    }

    public static void updateReferences(String activityId, List<ActivityNote> notes) {
        clean(activityId, false);
    }

    /**
     * Stores the sent messages' activity as changed and sends them to the activity's chat; false
     * when one could not be sent.
     */
    public static boolean addMessages(String activityId, List<MiniChatMessage> messages) {
        clean(activityId, false);
        return XmppEvents.getInstance().sendMessages(activityId, messages);
    }

    /** Enables the given members of the activity again. */
    public static void restore(String activityId, List<ActivityMember> members) {
        for (ActivityMember member : members) {
            member.setDisabled(false);
            member.setUpdatedAt(AppUtils.getCurrentDate());
            member.setUpdatedAtTimeIntervalSince1970(AppUtils.getCurrentTimeMillis());
            LocalDatabase.members().update(member);
        }
        clean(activityId, false);
    }

    /** Puts an item under a category, starting at startDate (stored date text). */
    public static void assignCategory(String itemId, String categoryId, String startDate) {
        Activity item = LocalDatabase.activities().get(itemId);
        if (item == null) {
            return;
        }
        item.setCategoryID(categoryId);
        item.setStartDate(startDate);
        Date start = startDate == null ? null : DateFormatter.parse(startDate);
        if (start != null) {
            item.setStartDateTimeIntervalSince1970(start.getTime());
        }
        LocalDatabase.activities().update(item);
        clean(itemId, false);
    }

    /** Hangs the activities under parentId; detached children keep their own members. */
    public static void addChildren(String parentId, List<Activity> children, boolean detached) {
        for (Activity child : children) {
            child.setParentActivityID(parentId);
            child.setActivityIsDetached(detached);
            LocalDatabase.activities().update(child);
        }
        Activity parent = LocalDatabase.activities().get(parentId);
        if (parent != null) {
            parent.setItemCount(parent.getItemCount() + children.size());
            LocalDatabase.activities().update(parent);
            clean(parentId, false);
        }
    }
}
