package com.belreto.en.QBitsToDo.utils;

import android.content.Context;
import android.content.Intent;

import com.belreto.en.QBitsToDo.activity.HomeTabActivity;
import com.belreto.en.QBitsToDo.data.local.ActivityDataCleaner;
import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.model.Activity;
import com.belreto.en.QBitsToDo.model.ActivityRecord;
import com.belreto.en.QBitsToDo.network.ApiClient;
import com.belreto.en.QBitsToDo.profile.model.ProfileManager;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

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
        sendEvent(context, moduleId, activityId, markType, value, synced);
    }

    /**
     * Sends a mark of an item to the backend (4, 1: an activity read; 4, 2: a note read) and stamps
     * the item's activity as changed with the given synced flag (ids of other items are skipped).
     */
    public void sendEvent(Context context, String moduleId, String itemId, int markType, int value, boolean synced) {
        ActivityDataCleaner.clean(itemId, synced);
        Map<String, Object> event = new HashMap<>();
        event.put("moduleId", moduleId);
        event.put("itemId", itemId);
        event.put("markType", markType);
        event.put("value", value);
        event.put("userId", getOwnerId());
        event.put("date", AppUtils.getCurrentDate());
        ApiClient.getInstance().replicate("events", itemId, event);
    }

    /**
     * A pushed activity's optional parameters that the push handler doesn't read itself (endDate in
     * ms, allDay, location), stored on the activity it created.
     */
    public void processActivityParams(JSONObject params) {
        Activity activity = LocalDatabase.activities().get(params.optString("activityId"));
        if (activity == null) {
            return;
        }
        if (params.has("endDate")) {
            long endDate = params.optLong("endDate");
            activity.setEndDate(DateFormatter.format(new Date(endDate)));
            activity.setEndDateTimeIntervalSince1970(endDate);
        }
        activity.setAllDay(params.optBoolean("allDay", activity.isAllDay()));
        activity.setLocation(params.optString("location", activity.getLocation()));
        LocalDatabase.activities().update(activity);
    }

    /** Stores a pushed activity's history: a JSON array of its records (ActivityRecord). */
    public void saveHistory(String history) throws IOException {
        if (history == null) {
            return;
        }
        for (ActivityRecord record : new Gson().getAdapter(ActivityRecord[].class).fromJson(history)) {
            LocalDatabase.records().insert(record);
        }
    }

    /** Tells the backend that this device handled the push action (action_session) now. */
    public void registerAction(String action) {
        Map<String, Object> received = new HashMap<>();
        received.put("action", action);
        received.put("userId", getOwnerId());
        received.put("date", AppUtils.getCurrentDate());
        ApiClient.getInstance().replicate("actions", action, received);
    }
}
