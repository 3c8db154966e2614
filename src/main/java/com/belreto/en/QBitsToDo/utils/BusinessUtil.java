package com.belreto.en.QBitsToDo.utils;

import android.content.Context;
import android.content.Intent;

import com.belreto.en.QBitsToDo.activity.HomeTabActivity;
import com.belreto.en.QBitsToDo.data.local.ActivityDataCleaner;
import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.profile.model.ProfileManager;

/** The app's business rules that several screens share. */
public class BusinessUtil {

    /** The home page shown until the user picks another (ChangePageActivity). */
    public int getDefaultPage() {
        return 0;
    }

    /** The theme used until the user picks another (ChangeThemesActivity). */
    public String getDefaultTheme() {
        return "default";
    }

    /**
     * The app's own text for the "active session on another device" dialog. The app keeps no list
     * of the other sessions, so it is empty and the dialog shows the server's message.
     */
    public String getActiveSessionMessage(Context context) {
        return "";
    }

    /** Opens the home screen with a received push message, as the local notifications do. */
    public Intent buildNotificationIntent(Context context, int fk, String from, String message) {
        Intent intent = new Intent(context, HomeTabActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("goToDoTab", "false");
        intent.putExtra("messageReceived", message);
        intent.putExtra("notification", message);
        return intent;
    }

    /** The tag the task list starts on: the plain tasks. */
    public String getCurrentTagId() {
        return "7602BD0F-7102-48CB-9E1A-A16082D57F90";
    }

    /** Activities made on this device belong to the signed-in user. */
    public String getOwnerId() {
        return ProfileManager.getInstance().getProfile().getUserId();
    }

    /** A description as sent by push, without the blank space around it. */
    public String formatDescription(String description) {
        return description == null ? "" : description.trim();
    }

    /** Marks the activity as changed, so it is sent again with the next sync. */
    public void syncActivity(String activityId) {
        ActivityDataCleaner.clean(activityId, false);
    }

    /** The activity's notes changed: the activity is sent again with the next sync. */
    public void updateActivityNotes(String activityId) {
        ActivityDataCleaner.clean(activityId, false);
    }

    /**
     * Marks the activity read: stored as read and stamped as changed, with the given synced flag
     * (false: the read goes out with the next sync). markType and value are the mark's kind and
     * value as the agenda gives them (4, 1: read).
     */
    public void markActivity(Context context, String moduleId, String activityId, int markType, int value, boolean synced) {
        LocalDatabase.activities().updateActivityWasReadByID(activityId);
        ActivityDataCleaner.clean(activityId, synced);
    }
}
