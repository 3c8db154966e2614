/*
 * Maps activity rows to and from the Activity model through the schema(), values() and
 * cursorToModel() hooks it gives RowTable, and adds the queries the screens read. Day queries turn
 * the caller's day, month and year parts into a yyyymmdd number with day() and compare it to the
 * same number cut from the stored StartDate text, so StartDate has to begin with a yyyy-MM-dd date
 * for a row to match. Detail lists join the category and attach one tag and an unread-note badge
 * to each row. Counters are separate COUNT queries over notes, chat messages, lists, members and
 * places. Many reads skip rows with IsDisabled set, and insert() fills in a missing id and a tag
 * row.
 */
package com.belreto.en.QBitsToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.QBitsToDo.model.Activity;
import com.belreto.en.QBitsToDo.model.ActivityCount;
import com.belreto.en.QBitsToDo.model.ActivityCounters;
import com.belreto.en.QBitsToDo.model.ActivityDetail;
import com.belreto.en.QBitsToDo.searchdialog.model.SearchItem;
import com.belreto.en.QBitsToDo.utils.BusinessUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;


import net.sqlcipher.Cursor;

/**
 * Activities (tasks, visits, list items). The day queries take the day, month and year parts in
 * that order; the parts may be zero-padded or not.
 */
public class ActivityTable extends RowTable<Activity> {

    /**
     * Table name used in the DDL passed to RowTable and in the direct update and delete calls
     * below.
     */
    public static final String NAME = "Activity";

    ActivityTable() {
        // ActivityID is named as the key column, matching the PRIMARY KEY declared in schema().
        super(NAME, "ActivityID", 1);
    }

    @Override
    String schema() {
        // Booleans are INTEGER 0/1 and each date is kept twice, as text and as epoch milliseconds
        // with DEFAULT 0. The overdue counter treats a start of 0 as no start by requiring a value
        // above 0.
        return "ChannelID TEXT, "
                + "CategoryID TEXT, "
                + "ActivityID TEXT PRIMARY KEY NOT NULL, "
                + "ModuleID TEXT, "
                + "InternalModuleID TEXT, "
                + "CreatedBy TEXT, "
                + "OwnerID TEXT, "
                + "Title TEXT, "
                + "DescriptionToShow TEXT, "
                + "TextNotes TEXT, "
                + "Description TEXT, "
                + "IsCompleted INTEGER NOT NULL DEFAULT 0, "
                + "StartDate TEXT, "
                + "StartDateTimeIntervalSince1970 INTEGER NOT NULL DEFAULT 0, "
                + "EndDate TEXT, "
                + "EndDateTimeIntervalSince1970 INTEGER NOT NULL DEFAULT 0, "
                + "Duration REAL, "
                + "Priority INTEGER NOT NULL DEFAULT 0, "
                + "CompletitionDate TEXT, "
                + "Location TEXT, "
                + "ActivityType INTEGER NOT NULL DEFAULT 0, "
                + "CategoryName TEXT, "
                + "ProjectProgress REAL, "
                + "AllDay INTEGER NOT NULL DEFAULT 0, "
                + "Reminder TEXT, "
                + "Status INTEGER NOT NULL DEFAULT 0, "
                + "WasRead INTEGER NOT NULL DEFAULT 0, "
                + "IsDisabled INTEGER NOT NULL DEFAULT 0, "
                + "Synced INTEGER NOT NULL DEFAULT 0, "
                + "Depth INTEGER NOT NULL DEFAULT 0, "
                + "Position INTEGER NOT NULL DEFAULT 0, "
                + "NumericalMapping TEXT, "
                + "ItemCount INTEGER NOT NULL DEFAULT 0, "
                + "ActivityIsDetached INTEGER NOT NULL DEFAULT 0, "
                + "Shared INTEGER NOT NULL DEFAULT 0, "
                + "ParentActivityID TEXT, "
                + "First INTEGER NOT NULL DEFAULT 0, "
                + "Template INTEGER NOT NULL DEFAULT 0, "
                + "CreatedAt TEXT, "
                + "CreatedAtTimeIntervalSince1970 INTEGER NOT NULL DEFAULT 0, "
                + "UpdatedAt TEXT, "
                + "UpdatedAtTimeIntervalSince1970 INTEGER NOT NULL DEFAULT 0";
    }

    @Override
    ContentValues values(Activity model) {
        // Column names here must match schema() and cursorToModel() exactly; each boolean goes in
        // as 1 or 0 so the flag columns and the IsDisabled/WasRead filters in the queries see
        // integers.
        ContentValues values = new ContentValues();
        values.put("ChannelID", model.getChannelID());
        values.put("CategoryID", model.getCategoryID());
        values.put("ActivityID", model.getActivityID());
        values.put("ModuleID", model.getModuleID());
        values.put("InternalModuleID", model.getInternalModuleID());
        values.put("CreatedBy", model.getCreatedBy());
        values.put("OwnerID", model.getOwnerID());
        values.put("Title", model.getTitle());
        values.put("DescriptionToShow", model.getDescriptionToShow());
        values.put("TextNotes", model.getTextNotes());
        values.put("Description", model.getDescription());
        values.put("IsCompleted", model.isCompleted() ? 1 : 0);
        values.put("StartDate", model.getStartDate());
        values.put("StartDateTimeIntervalSince1970", model.getStartDateTimeIntervalSince1970());
        values.put("EndDate", model.getEndDate());
        values.put("EndDateTimeIntervalSince1970", model.getEndDateTimeIntervalSince1970());
        values.put("Duration", model.getDuration());
        values.put("Priority", model.getPriority());
        values.put("CompletitionDate", model.getCompletitionDate());
        values.put("Location", model.getLocation());
        values.put("ActivityType", model.getActivityType());
        values.put("CategoryName", model.getCategoryName());
        values.put("ProjectProgress", model.getProjectProgress());
        values.put("AllDay", model.isAllDay() ? 1 : 0);
        values.put("Reminder", model.getReminder());
        values.put("Status", model.getStatus());
        values.put("WasRead", model.isWasRead() ? 1 : 0);
        values.put("IsDisabled", model.isDisabled() ? 1 : 0);
        values.put("Synced", model.isSynced() ? 1 : 0);
        values.put("Depth", model.getDepth());
        values.put("Position", model.getPosition());
        values.put("NumericalMapping", model.getNumericalMapping());
        values.put("ItemCount", model.getItemCount());
        values.put("ActivityIsDetached", model.isActivityIsDetached() ? 1 : 0);
        values.put("Shared", model.isShared() ? 1 : 0);
        values.put("ParentActivityID", model.getParentActivityID());
        values.put("First", model.isFirst() ? 1 : 0);
        values.put("Template", model.isTemplate() ? 1 : 0);
        values.put("CreatedAt", model.getCreatedAt());
        values.put("CreatedAtTimeIntervalSince1970", model.getCreatedAtTimeIntervalSince1970());
        values.put("UpdatedAt", model.getUpdatedAt());
        values.put("UpdatedAtTimeIntervalSince1970", model.getUpdatedAtTimeIntervalSince1970());
        return values;
    }

    @Override
    public Activity cursorToModel(Cursor cursor) {
        // Reads every column by name, so column order in schema() does not matter. The integer
        // columns come back from number() and are narrowed with an int cast, and flag() turns the
        // stored 0/1 back into a boolean.
        Activity model = new Activity();
        model.setChannelID(text(cursor, "ChannelID"));
        model.setCategoryID(text(cursor, "CategoryID"));
        model.setActivityID(text(cursor, "ActivityID"));
        model.setModuleID(text(cursor, "ModuleID"));
        model.setInternalModuleID(text(cursor, "InternalModuleID"));
        model.setCreatedBy(text(cursor, "CreatedBy"));
        model.setOwnerID(text(cursor, "OwnerID"));
        model.setTitle(text(cursor, "Title"));
        model.setDescriptionToShow(text(cursor, "DescriptionToShow"));
        model.setTextNotes(text(cursor, "TextNotes"));
        model.setDescription(text(cursor, "Description"));
        model.setCompleted(flag(cursor, "IsCompleted"));
        model.setStartDate(text(cursor, "StartDate"));
        model.setStartDateTimeIntervalSince1970(number(cursor, "StartDateTimeIntervalSince1970"));
        model.setEndDate(text(cursor, "EndDate"));
        model.setEndDateTimeIntervalSince1970(number(cursor, "EndDateTimeIntervalSince1970"));
        // Duration and ProjectProgress are REAL columns, so they are read with getFloat instead of
        // the number() helper.
        model.setDuration(cursor.getFloat(cursor.getColumnIndexOrThrow("Duration")));
        model.setPriority((int) number(cursor, "Priority"));
        model.setCompletitionDate(text(cursor, "CompletitionDate"));
        model.setLocation(text(cursor, "Location"));
        model.setActivityType((int) number(cursor, "ActivityType"));
        model.setCategoryName(text(cursor, "CategoryName"));
        model.setProjectProgress(cursor.getFloat(cursor.getColumnIndexOrThrow("ProjectProgress")));
        model.setAllDay(flag(cursor, "AllDay"));
        model.setReminder(text(cursor, "Reminder"));
        model.setStatus((int) number(cursor, "Status"));
        model.setWasRead(flag(cursor, "WasRead"));
        model.setDisabled(flag(cursor, "IsDisabled"));
        model.setSynced(flag(cursor, "Synced"));
        model.setDepth((int) number(cursor, "Depth"));
        model.setPosition((int) number(cursor, "Position"));
        model.setNumericalMapping(text(cursor, "NumericalMapping"));
        model.setItemCount((int) number(cursor, "ItemCount"));
        model.setActivityIsDetached(flag(cursor, "ActivityIsDetached"));
        model.setShared(flag(cursor, "Shared"));
        model.setParentActivityID(text(cursor, "ParentActivityID"));
        model.setFirst(flag(cursor, "First"));
        model.setTemplate(flag(cursor, "Template"));
        model.setCreatedAt(text(cursor, "CreatedAt"));
        model.setCreatedAtTimeIntervalSince1970(number(cursor, "CreatedAtTimeIntervalSince1970"));
        model.setUpdatedAt(text(cursor, "UpdatedAt"));
        model.setUpdatedAtTimeIntervalSince1970(number(cursor, "UpdatedAtTimeIntervalSince1970"));
        return model;
    }

    /** The start day as the number yyyymmdd, from the ISO text of StartDate. */
    private static final String DAY = "CAST(substr(A.StartDate, 1, 4) || substr(A.StartDate, 6, 2) || substr(A.StartDate, 9, 2) AS INTEGER)";

    /**
     * Base query for ActivityDetail rows, to which details() appends WHERE and ORDER BY. The LEFT
     * JOIN keeps activities with no category or an unknown one; IconName is then null and
     * ParentCategoryID is ''. The tag subquery takes one ActivityTag row with LIMIT 1 and no ORDER
     * BY. BadgeCount counts the activity's enabled, unread notes.
     */
    private static final String DETAIL = "SELECT A.ActivityID, A.CategoryID, IFNULL(C.ActivityID, '') AS ParentCategoryID, A.ModuleID, A.Title, A.Description,"
            + " A.StartDate, C.IconName, A.IsCompleted, A.Priority, A.ActivityType, A.Status, A.WasRead, IFNULL(A.Location, '') AS Location,"
            + " A.StartDateTimeIntervalSince1970,"
            + " (SELECT T.TagID FROM ActivityTag T WHERE T.ActivityID = A.ActivityID LIMIT 1) AS TagID,"
            + " (SELECT COUNT(1) FROM Note N WHERE N.ActivityID = A.ActivityID AND N.IsDisabled = 0 AND N.WasRead = 0) AS BadgeCount"
            + " FROM Activity A LEFT JOIN Category C ON C.CategoryID = A.CategoryID";

    /** Day, month and year parts (padded or not) as the number yyyymmdd. */
    static String day(String day, String month, String year) {
        // Parts are trimmed and parsed as decimal, so padding makes no difference: year Y, month
        // "03" and day "7" give Y*10000 + 300 + 7. A non-numeric part throws NumberFormatException
        // and a null part throws NullPointerException, both before any query runs.
        return String.valueOf(Integer.parseInt(year.trim()) * 10000 + Integer.parseInt(month.trim()) * 100 + Integer.parseInt(day.trim()));
    }

    /**
     * An activity stored without an id gets a new one, which the caller then reads from the model;
     * one that carries no tag gets the current tag in ActivityTag.
     */
    @Override
    public boolean insert(Activity model) {
        // Null and empty ids both get a fresh upper-case random UUID. It is written into the
        // model, so the caller reads the new id from the same object after the call.
        if (model.getActivityID() == null || model.getActivityID().isEmpty()) {
            model.setActivityID(UUID.randomUUID().toString().toUpperCase());
        }
        boolean stored = super.insert(model);
        // Binds the id twice: once as the row to add and once for the NOT EXISTS check. An
        // activity that already has any tag row therefore keeps it, and a repeated insert adds no
        // second tag. The tag written is the one BusinessUtil reports as current at the moment of
        // the call.
        db().execSQL("INSERT INTO ActivityTag (ActivityID, TagID) SELECT ?, ? WHERE NOT EXISTS (SELECT 1 FROM ActivityTag WHERE ActivityID = ?)",
                new Object[]{model.getActivityID(), new BusinessUtil().getCurrentTagId(), model.getActivityID()});
        return stored;
    }

    /**
     * Builds a detail from one DETAIL row. Location, turned into '' by IFNULL, is stored as the
     * url, and the start epoch is stored as the timestamp.
     */
    private ActivityDetail cursorToDetail(Cursor cursor) {
        ActivityDetail detail = new ActivityDetail();
        detail.setActivityID(text(cursor, "ActivityID"));
        detail.setCategoryID(text(cursor, "CategoryID"));
        detail.setParentCategoryID(text(cursor, "ParentCategoryID"));
        detail.setModuleID(text(cursor, "ModuleID"));
        detail.setTitle(text(cursor, "Title"));
        detail.setDescription(text(cursor, "Description"));
        detail.setStartDate(text(cursor, "StartDate"));
        detail.setIconName(text(cursor, "IconName"));
        detail.setCompleted(flag(cursor, "IsCompleted"));
        detail.setPriority((int) number(cursor, "Priority"));
        detail.setActivityType((int) number(cursor, "ActivityType"));
        detail.setStatus((int) number(cursor, "Status"));
        detail.setWasRead(flag(cursor, "WasRead"));
        detail.setTimestamp(number(cursor, "StartDateTimeIntervalSince1970"));
        detail.setTagId(text(cursor, "TagID"));
        detail.setBadgeCount(number(cursor, "BadgeCount"));
        detail.setUrl(text(cursor, "Location"));
        return detail;
    }

    private List<ActivityDetail> details(String where, String... args) {
        // The where text is joined into the SQL as given and only args are bound, so callers pass
        // their values through args. ORDER BY on the StartDate text sorts by time as long as the
        // stored dates share the same ISO layout.
        Cursor cursor = db().rawQuery(DETAIL + " WHERE " + where + " ORDER BY A.StartDate", args);
        List<ActivityDetail> details = new ArrayList<>();
        while (cursor.moveToNext()) {
            details.add(cursorToDetail(cursor));
        }
        cursor.close();
        return details;
    }

    public ActivityDetail getActivitiesDetail(String activityId) {
        List<ActivityDetail> details = details("A.ActivityID = ?", activityId);
        // Returns null when no row matches. IsDisabled is not checked here, so a disabled activity
        // is still returned.
        return details.isEmpty() ? null : details.get(0);
    }

    /** The enabled activities that start on the day, completed ones included. */
    public List<ActivityDetail> getAllActivitiesDetail(String day, String month, String year) {
        // Matches rows whose StartDate yields the same yyyymmdd as the parts. A null StartDate
        // makes DAY null, and that row never matches.
        return details("A.IsDisabled = 0 AND " + DAY + " = ?", day(day, month, year));
    }

    /** As getAllActivitiesDetail, limited to the activities that carry the tag. */
    public List<ActivityDetail> getAllActivitiesDetailCompleted(String day, String month, String year, String tagId) {
        // Same day filter plus an IN subquery on ActivityTag, so an activity with several tags
        // matches when any one of them is tagId.
        return details("A.IsDisabled = 0 AND " + DAY + " = ? AND A.ActivityID IN (SELECT ActivityID FROM ActivityTag WHERE TagID = ?)",
                day(day, month, year), tagId);
    }

    private ActivityCount countOf(String where, String... args) {
        ActivityCount count = new ActivityCount();
        // Each count adds IsDisabled = 0 before the caller's condition, so disabled activities are
        // never counted by these day queries.
        count.setCount((int) count("SELECT COUNT(1) FROM Activity A WHERE A.IsDisabled = 0 AND " + where, args));
        return count;
    }

    /** Enabled activities that start on the day. */
    public ActivityCount getCountActityDate(String day, String month, String year) {
        // Uses the same day match as the detail lists, so this count agrees with the size of
        // getAllActivitiesDetail for the same parts.
        return countOf(DAY + " = ?", day(day, month, year));
    }

    /** Enabled activities that start on the day and were not read yet. */
    public ActivityCount getCountActityDateNotReader(String day, String month, String year) {
        return countOf(DAY + " = ? AND A.WasRead = 0", day(day, month, year));
    }

    /** Enabled activities that start on the day or any later day. */
    public ActivityCount getCountActityDateNext(String day, String month, String year) {
        // yyyymmdd numbers order the same way as the days they encode, so >= counts the given day
        // and every later one.
        return countOf(DAY + " >= ?", day(day, month, year));
    }

    /** Enabled activities not completed yet. */
    public int getAllActivitiesCount() {
        // No date condition: this counts across all days, unlike the day counters above.
        return (int) count("SELECT COUNT(1) FROM Activity WHERE IsDisabled = 0 AND IsCompleted = 0");
    }

    /** The ids of the enabled activities. */
    public List<String> getFullActivityByIDAll() {
        Cursor cursor = db().rawQuery("SELECT ActivityID FROM Activity WHERE IsDisabled = 0", null);
        List<String> ids = new ArrayList<>();
        while (cursor.moveToNext()) {
            ids.add(cursor.getString(0));
        }
        cursor.close();
        return ids;
    }

    /** The badge counts of one activity: its notes, chat messages, lists and their items, members, places and stored item count. */
    public ActivityCounters getFullActivityByID(String activityId) {
        ActivityCounters counters = new ActivityCounters();
        // Each counter is its own query. Note counts skip disabled notes, while the chat message
        // counts have no IsDisabled condition.
        counters.setNoteCount(count("SELECT COUNT(1) FROM Note WHERE ActivityID = ? AND IsDisabled = 0", activityId));
        counters.setUnreadNoteCount(count("SELECT COUNT(1) FROM Note WHERE ActivityID = ? AND IsDisabled = 0 AND WasRead = 0", activityId));
        counters.setMessageCount(count("SELECT COUNT(1) FROM MiniChatMessage WHERE ActivityID = ?", activityId));
        counters.setUnreadMessageCount(count("SELECT COUNT(1) FROM MiniChatMessage WHERE ActivityID = ? AND WasRead = 0", activityId));
        // Lists are Category rows tied to the activity. Unread list items are enabled, unread
        // activities whose CategoryID is one of those enabled categories.
        counters.setListCount(count("SELECT COUNT(1) FROM Category WHERE ActivityID = ? AND IsDisabled = 0", activityId));
        counters.setUnreadListCount(count("SELECT COUNT(1) FROM Activity WHERE IsDisabled = 0 AND WasRead = 0 AND CategoryID IN"
                + " (SELECT CategoryID FROM Category WHERE ActivityID = ? AND IsDisabled = 0)", activityId));
        counters.setShareCount(count("SELECT COUNT(1) FROM ActivityMember WHERE ActivityID = ? AND IsDisabled = 0", activityId));
        counters.setPlaceCount(count("SELECT COUNT(1) FROM ActivityPlace WHERE ActivityID = ? AND IsDisabled = 0", activityId));
        // An activity is overdue when it is not completed and has a start above 0 that is earlier
        // than the current time in milliseconds. Because ActivityID is the primary key, this count
        // and the updated count below are always 0 or 1.
        counters.setOverdueCount(count("SELECT COUNT(1) FROM Activity WHERE ActivityID = ? AND IsCompleted = 0"
                + " AND StartDateTimeIntervalSince1970 > 0 AND StartDateTimeIntervalSince1970 < ?", activityId, String.valueOf(System.currentTimeMillis())));
        counters.setUpdatedCount(count("SELECT COUNT(1) FROM Activity WHERE ActivityID = ? AND WasRead = 0", activityId));
        // This query selects the stored ItemCount column itself rather than a COUNT, so the value
        // is the one kept in the row, which ActivityDataCleaner.addChildren increases.
        counters.setItemCount(count("SELECT ItemCount FROM Activity WHERE ActivityID = ?", activityId));
        // Check-ins and check-outs made from the sheet are places of the activity named after the action.
        android.content.Context context = com.belreto.en.QBitsToDo.application.ApplicationSingleton.getAppContext();
        // Counts enabled ActivityPlace links whose Place name equals the given text. That text is
        // the app's check-in or check-out string, so the match follows the current value of that
        // resource.
        String named = "SELECT COUNT(1) FROM Place P JOIN ActivityPlace AP ON AP.PlaceID = P.PlaceID AND AP.IsDisabled = 0"
                + " WHERE AP.ActivityID = ? AND P.Name = ?";
        counters.setCheckInCount(count(named, activityId, context.getString(com.belreto.qbitsapp.todo.monarchleaders.R.string.checkin)));
        counters.setCheckOutCount(count(named, activityId, context.getString(com.belreto.qbitsapp.todo.monarchleaders.R.string.checkout)));
        return counters;
    }

    /** The enabled items of the lists of an activity (a visit's check-in and check-out items). */
    public List<Activity> getListItemsByActivityID(String activityId) {
        // The lists are the child activities (ParentActivityID = activityId), and their ids serve
        // as the items' CategoryID. The children themselves are not filtered on IsDisabled; only
        // the items are.
        return where("IsDisabled = 0 AND CategoryID IN (SELECT ActivityID FROM Activity WHERE ParentActivityID = ?)", activityId);
    }

    /** Enabled, unread items of a list. */
    public int getUnreadListItemsCountByListID(String categoryId) {
        return (int) count("SELECT COUNT(1) FROM Activity WHERE CategoryID = ? AND IsDisabled = 0 AND WasRead = 0", categoryId);
    }

    public List<Activity> getAllByCategoryID(String categoryId) {
        // Only enabled items of the one list are returned, completed ones included.
        return where("CategoryID = ? AND IsDisabled = 0", categoryId);
    }

    public List<Activity> getAllCompleted() {
        return where("IsCompleted = 1 AND IsDisabled = 0");
    }

    /** The activities that came from one calendar (module). */
    public List<Activity> getCalendars(String moduleId) {
        // No IsDisabled filter, so disabled activities from the module are included.
        return where("ModuleID = ?", moduleId);
    }

    public int deleteByModuleID(String internalModuleId) {
        // Removes rows outright instead of setting IsDisabled, and matches InternalModuleID, not
        // ModuleID. Returns the number of rows deleted.
        return db().delete(NAME, "InternalModuleID = ?", new String[]{internalModuleId});
    }

    /** Moves the activity to the date, keeping it as ISO text like the other start dates. */
    public void updateDateActivity(String activityId, Date date) {
        ContentValues values = new ContentValues();
        // Formats with no zone in the default time zone, using Locale.US for ASCII digits, so DAY
        // can read the yyyy-MM-dd prefix. Synced and the update stamps are left unchanged by this
        // write.
        values.put("StartDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(date));
        values.put("StartDateTimeIntervalSince1970", date.getTime());
        db().update(NAME, values, "ActivityID = ?", new String[]{activityId});
    }

    public void updateToDoListItemWasReadByID(String updatedAt, String activityId) {
        ContentValues values = new ContentValues();
        // Sets only WasRead and the UpdatedAt text; UpdatedAtTimeIntervalSince1970 and Synced keep
        // their stored values.
        values.put("WasRead", 1);
        values.put("UpdatedAt", updatedAt);
        db().update(NAME, values, "ActivityID = ?", new String[]{activityId});
    }

    public void updateActivityWasReadByID(String activityId) {
        ContentValues values = new ContentValues();
        // Touches only WasRead and leaves the update stamps and Synced alone.
        values.put("WasRead", 1);
        db().update(NAME, values, "ActivityID = ?", new String[]{activityId});
    }

    /** The enabled activities as entries of the search dialog: id and title. */
    public List<SearchItem> getAllSearch() {
        // Sorted by Title the way SQLite compares text; a null title sorts first.
        Cursor cursor = db().rawQuery("SELECT ActivityID, Title FROM Activity WHERE IsDisabled = 0 ORDER BY Title", null);
        List<SearchItem> items = new ArrayList<>();
        while (cursor.moveToNext()) {
            items.add(new SearchItem(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        return items;
    }
}
