/*
 * Stores, migrates and queries note rows in a SQLCipher table named Note, mapping rows to
 * ActivityNote, ReplicateNote or NoteDetailModel objects and aggregate results to ActivityCount.
 * Read and write methods open the database through DatabaseHelper's singleton with its stored
 * password, run one statement and close any cursor before returning, so apart from the column list
 * no state is kept between calls. Schema work goes through create and migrate, where version 65
 * rebuilds the table through a temporary copy. Writes go through insert, which turns into update
 * when a row with the same NoteID already exists, or through the narrow update methods that change
 * a few columns of the row keyed by NoteID.
 */
package com.belreto.en.QBitsToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.QBitsToDo.model.ActivityCount;
import com.belreto.en.QBitsToDo.model.ActivityNote;
import com.belreto.en.QBitsToDo.model.NoteDetailModel;
import com.belreto.en.QBitsToDo.replicate.model.ReplicateNote;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;

/**
 * Implements the DatabaseTable contract for ActivityNote (get, getAll, insert, update, delete,
 * clear, create, migrate, cursorToModel) and adds filtered lookups, unread counters and JSON
 * helpers built on the same table.
 */
public class NoteTable extends DatabaseTable<ActivityNote> {

    /**
     * Used by the DDL and by the query and update calls, while the raw SQL strings below spell the
     * table as Note directly, so a rename has to change both.
     */
    public static final String NAME = "Note";
    /**
     * Projection passed to every database.query call; the row mappers look columns up by name with
     * getColumnIndexOrThrow, so dropping a name here makes them throw IllegalArgumentException,
     * and insert reads index 1 as the ActivityID column.
     */
    private String[] allColumns = new String[]{
            "NoteID", "ActivityID", "UserID", "RemoteContentID", "ContentPath", "FileName", "RemoteThumbnailID", "ThumbnailPath",
            "NoteTypeID", "Latitude", "Longitude", "CreatedBy", "WasRead", "GlobalDeliveryStatus", "UploadHasFailed", "IsDisabled",
            "Synced", "extraData1", "extraData2", "CreatedAt", "CreatedAtTimeIntervalSince1970", "UpdatedAt",
            "UpdatedAtTimeIntervalSince1970"
    };

    /**
     * Drops any leftover temp_Note first so the rename cannot collide with an existing table of
     * that name; after the rename Note no longer exists, which is what lets create build a fresh
     * one.
     */
    private void createTemporal(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS temp_" + NAME);
        db.execSQL("ALTER TABLE " + NAME + " RENAME TO temp_" + NAME);
    }

    /**
     * Removes the Note table and all its rows; IF EXISTS makes this a no-op when the table is
     * absent.
     */
    private void drop(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + NAME);
    }

    /**
     * Removes the temporary copy; IF EXISTS keeps it quiet when no copy is there.
     */
    private void dropTemporal(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS temp_" + NAME);
    }

    /**
     * Rebuilds the table in four steps: rename Note to temp_Note, create a new Note with the
     * current schema, copy every row across, then drop the copy. The copy selects the literal ''
     * for extraData1 and extraData2, so the old table does not need those columns and every
     * migrated row gets empty strings there. If execSQL throws during the copy, dropTemporal is
     * never reached and the old rows stay in temp_Note.
     */
    private void migrateV65(SQLiteDatabase db) {
        createTemporal(db);
        create(db);
        // The statement is assembled from an INSERT column list and a SELECT list; both name 23
        // columns and must stay in the same order, because SQLite pairs them by position, not by
        // name.
        String sql = "";

        //SQL INSERT
        sql += String.format(" INSERT INTO %1$s (NoteID, ActivityID, UserID, RemoteContentID, ContentPath, FileName, RemoteThumbnailID, ThumbnailPath, NoteTypeID, Latitude, Longitude, CreatedBy, WasRead, GlobalDeliveryStatus, UploadHasFailed, IsDisabled, Synced, extraData1, extraData2, CreatedAt, CreatedAtTimeIntervalSince1970, UpdatedAt, UpdatedAtTimeIntervalSince1970) ", NAME);
        //SQL insert Data
        sql += String.format(" SELECT NoteID, ActivityID, UserID, RemoteContentID, ContentPath, FileName, RemoteThumbnailID, ThumbnailPath, NoteTypeID, Latitude, Longitude, CreatedBy, WasRead, GlobalDeliveryStatus, UploadHasFailed, IsDisabled, Synced, '', '', CreatedAt, CreatedAtTimeIntervalSince1970, UpdatedAt, UpdatedAtTimeIntervalSince1970 FROM temp_%1$s ", NAME);

        // One INSERT ... SELECT moves all rows in a single statement instead of reading and
        // reinserting them one by one.
        db.execSQL(sql);
        dropTemporal(db);
    }

    /**
     * The where clause "1" matches every row, so the whole table is emptied; the result is true
     * only if at least one row was removed, so clearing an already empty table returns false.
     */
    @Override
    public boolean clear(SQLiteDatabase db) {
        return db.delete(NAME, "1", null) > 0;
    }

    /**
     * IF NOT EXISTS lets repeated calls leave an existing table and its rows untouched. ActivityID
     * and NoteTypeID reference Activity and NoteType with ON DELETE CASCADE, so when SQLite
     * enforces foreign keys, deleting an activity or a note type also deletes its notes. Flags are
     * INTEGER columns defaulting to 0, and the mappers read 1 as true.
     */
    @Override
    public void create(SQLiteDatabase db) {
        String sqlString = "CREATE TABLE IF NOT EXISTS " + NAME + " (" +
                "NoteID  TEXT PRIMARY KEY ASC NOT NULL UNIQUE," +
                "ActivityID TEXT NOT NULL REFERENCES Activity (ActivityID)  ON DELETE CASCADE," +
                "UserID TEXT NOT NULL," +
                "RemoteContentID TEXT," +
                "ContentPath TEXT," +
                "FileName TEXT," +
                "RemoteThumbnailID TEXT," +
                "ThumbnailPath TEXT," +
                "NoteTypeID TEXT NOT NULL REFERENCES NoteType (NoteTypeID)  ON DELETE CASCADE," +
                "Latitude REAL," +
                "Longitude REAL," +
                "CreatedBy TEXT," +
                "WasRead INTEGER NOT NULL DEFAULT 0," +
                "GlobalDeliveryStatus INTEGER NOT NULL DEFAULT 0," +
                "UploadHasFailed INTEGER NOT NULL DEFAULT 0," +
                "IsDisabled INTEGER NOT NULL DEFAULT 0," +
                "Synced INTEGER NOT NULL DEFAULT 0," +
                "extraData1 TEXT DEFAULT '',"+
                "extraData2 TEXT DEFAULT '',"+
                "CreatedAt TEXT NOT NULL DEFAULT ''," +
                " CreatedAtTimeIntervalSince1970 INTEGER NOT NULL DEFAULT 0," +
                "UpdatedAt TEXT NOT NULL DEFAULT ''," +
                "UpdatedAtTimeIntervalSince1970 INTEGER NOT NULL DEFAULT 0);";

        DatabaseHelper.executeSQL(db, sqlString);
    }

    /**
     * Reads the row the cursor is currently on, so the caller must have moved to a valid row.
     * Unlike cursorToModel, the flags stay raw integers, and extraData1 and extraData2 are not
     * read at all.
     */
    public ReplicateNote cursorToModelReplicateNote(Cursor cursor) {
        ReplicateNote note = new ReplicateNote();

        note.setNoteID(cursor.getString(cursor.getColumnIndexOrThrow("NoteID")));
        note.setActivityID(cursor.getString(cursor.getColumnIndexOrThrow("ActivityID")));
        note.setUserID(cursor.getString(cursor.getColumnIndexOrThrow("UserID")));
        note.setRemoteContentID(cursor.getString(cursor.getColumnIndexOrThrow("RemoteContentID")));
        note.setContentPath(cursor.getString(cursor.getColumnIndexOrThrow("ContentPath")));
        note.setFileName(cursor.getString(cursor.getColumnIndexOrThrow("FileName")));
        note.setRemoteThumbnailID(cursor.getString(cursor.getColumnIndexOrThrow("RemoteThumbnailID")));
        note.setThumbnailPath(cursor.getString(cursor.getColumnIndexOrThrow("ThumbnailPath")));
        note.setNoteTypeID(cursor.getString(cursor.getColumnIndexOrThrow("NoteTypeID")));
        // The REAL coordinate is read through getFloat, so the stored double is narrowed to float
        // precision here and in the other mappers.
        note.setLatitude(cursor.getFloat(cursor.getColumnIndexOrThrow("Latitude")));
        note.setLongitude(cursor.getFloat(cursor.getColumnIndexOrThrow("Longitude")));
        note.setCreatedBy(cursor.getString(cursor.getColumnIndexOrThrow("CreatedBy")));
        note.setWasRead(cursor.getInt(cursor.getColumnIndexOrThrow("WasRead")));
        note.setGlobalDeliveryStatus(cursor.getInt(cursor.getColumnIndexOrThrow("GlobalDeliveryStatus")));
        note.setUploadHasFailed(cursor.getInt(cursor.getColumnIndexOrThrow("UploadHasFailed")));
        note.setIsDisabled(cursor.getInt(cursor.getColumnIndexOrThrow("IsDisabled")));
        note.setSynced(cursor.getInt(cursor.getColumnIndexOrThrow("Synced")));
        note.setCreatedAt(cursor.getString(cursor.getColumnIndexOrThrow("CreatedAt")));
        note.setCreatedAtTimeIntervalSince1970(cursor.getLong(cursor.getColumnIndexOrThrow("CreatedAtTimeIntervalSince1970")));
        note.setUpdatedAt(cursor.getString(cursor.getColumnIndexOrThrow("UpdatedAt")));
        note.setUpdatedAtTimeIntervalSince1970(cursor.getLong(cursor.getColumnIndexOrThrow("UpdatedAtTimeIntervalSince1970")));

        return note;
    }


    /**
     * Fills the ActivityNote held inside a new NoteDetailModel through getNote(). CreatedAt and
     * CreatedAtTimeIntervalSince1970 are not read, so those fields keep whatever the model starts
     * with.
     */
    NoteDetailModel cursorToNoteDetailModel(Cursor cursor) {
        NoteDetailModel noteDetailModel = new NoteDetailModel();
        noteDetailModel.getNote().setNoteID(cursor.getString(cursor.getColumnIndexOrThrow("NoteID")));
        noteDetailModel.getNote().setActivityID(cursor.getString(cursor.getColumnIndexOrThrow("ActivityID")));
        noteDetailModel.getNote().setUserID(cursor.getString(cursor.getColumnIndexOrThrow("UserID")));
        noteDetailModel.getNote().setRemoteContentID(cursor.getString(cursor.getColumnIndexOrThrow("RemoteContentID")));
        noteDetailModel.getNote().setContentPath(cursor.getString(cursor.getColumnIndexOrThrow("ContentPath")));
        noteDetailModel.getNote().setFileName(cursor.getString(cursor.getColumnIndexOrThrow("FileName")));
        noteDetailModel.getNote().setRemoteThumbnailID(cursor.getString(cursor.getColumnIndexOrThrow("RemoteThumbnailID")));
        noteDetailModel.getNote().setThumbnailPath(cursor.getString(cursor.getColumnIndexOrThrow("ThumbnailPath")));
        noteDetailModel.getNote().setNoteTypeID(cursor.getString(cursor.getColumnIndexOrThrow("NoteTypeID")));
        noteDetailModel.getNote().setLatitude(cursor.getFloat(cursor.getColumnIndexOrThrow("Latitude")));
        noteDetailModel.getNote().setLongitude(cursor.getFloat(cursor.getColumnIndexOrThrow("Longitude")));
        noteDetailModel.getNote().setCreatedBy(cursor.getString(cursor.getColumnIndexOrThrow("CreatedBy")));
        // Flags compare against 1, so any stored value other than 1, such as 2, reads as false.
        noteDetailModel.getNote().setWasRead(cursor.getInt(cursor.getColumnIndexOrThrow("WasRead")) == 1);
        noteDetailModel.getNote().setGlobalDeliveryStatus(cursor.getInt(cursor.getColumnIndexOrThrow("GlobalDeliveryStatus")));
        noteDetailModel.getNote().setUploadHasFailed(cursor.getInt(cursor.getColumnIndexOrThrow("UploadHasFailed")) == 1);
        noteDetailModel.getNote().setDisabled(cursor.getInt(cursor.getColumnIndexOrThrow("IsDisabled")) == 1);
        noteDetailModel.getNote().setSynced(cursor.getInt(cursor.getColumnIndexOrThrow("Synced")) == 1);
        noteDetailModel.getNote().setExtraData1(cursor.getString(cursor.getColumnIndexOrThrow("extraData1")));
        noteDetailModel.getNote().setExtraData2(cursor.getString(cursor.getColumnIndexOrThrow("extraData2")));
        noteDetailModel.getNote().setUpdatedAt(cursor.getString(cursor.getColumnIndexOrThrow("UpdatedAt")));
        noteDetailModel.getNote().setUpdatedAtTimeIntervalSince1970(cursor.getLong(cursor.getColumnIndexOrThrow("UpdatedAtTimeIntervalSince1970")));

        return noteDetailModel;
    }

    /**
     * Returns every row, including disabled notes, in SQLite's unspecified order because no
     * orderBy is given. On an empty table moveToFirst fails, isAfterLast is already true, the loop
     * is skipped and an empty list comes back.
     */
    @Override
    public List<ActivityNote> getAll() {
        List<ActivityNote> toDoLists = new ArrayList<>();
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.password);
        Cursor cursor = database.query(NAME, allColumns, null, null, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ActivityNote toDoList = cursorToModel(cursor);
            toDoLists.add(toDoList);
            cursor.moveToNext();
        }
        cursor.close();
        return toDoLists;
    }

    /**
     * Matches on ActivityID alone, so disabled notes are included, unlike getByActivityID.
     */
    public List<ActivityNote> getAllByActivityID(String activityID) {
        List<ActivityNote> activityNotes = new ArrayList<>();
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.password);
        String[] args = {activityID};
        String query = "ActivityID= ? ";
        Cursor cursor = database.query(NAME, allColumns, query, args, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ActivityNote item = cursorToModel(cursor);
            activityNotes.add(item);
            cursor.moveToNext();
        }
        cursor.close();
        return activityNotes;
    }

    /**
     * IsDisabled != 1 keeps rows holding 0 or any value other than 1, whereas the queries using
     * IsDisabled = 0 keep only rows holding 0.
     */
    public List<ActivityNote> getByActivityID(String activityID) {
        List<ActivityNote> activityNotes = new ArrayList<>();
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.password);
        String[] args = {activityID};
        String query = "ActivityID= ? AND IsDisabled != 1 ";
        Cursor cursor = database.query(NAME, allColumns, query, args, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ActivityNote item = cursorToModel(cursor);
            activityNotes.add(item);
            cursor.moveToNext();
        }
        cursor.close();
        return activityNotes;
    }

    /**
     * The argument is matched against the FileName column. The first matching row is mapped, or
     * null is returned when none match; with several rows sharing one file name, which one comes
     * first is not fixed, since no ordering is given.
     */
    public ActivityNote getByActivityId(String activityId) {
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.password);
        String[] args = {activityId};
        String query = "FileName= ?";
        Cursor cursor = database.query(NAME, allColumns, query, args, null, null, null);
        ActivityNote item = null;
        if (cursor.moveToFirst()) {
            item = cursorToModel(cursor);
        }
        cursor.close();
        return item;
    }

    /**
     * Returns one ActivityCount per NoteTypeID that has at least one enabled note on the activity;
     * types with no such notes are absent rather than reported as 0. Example: three enabled notes
     * of type A and one of type B give the pairs (3, A) and (1, B). Column 0 is the count and
     * column 1 the type. SQLite matches identifiers without regard to case, so activityid finds
     * the ActivityID column.
     */
    public List<ActivityCount> getCountByActivityIDGroupByNoteType(String activityID) {
        List<ActivityCount> activityCounts = new ArrayList<>();
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.password);
        String query = "select COUNT(1) AS Count, NoteTypeID from Note where activityid = ? AND IsDisabled = 0 GROUP BY NoteTypeID";

        android.database.Cursor cursor = database.rawQuery(query, new String[]{activityID});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ActivityCount activityCount = new ActivityCount();
            activityCount.setCount(cursor.getInt(0));
            activityCount.setNoteTypeID(cursor.getString(1));

            activityCounts.add(activityCount);
            cursor.moveToNext();
        }
        cursor.close();
        return activityCounts;
    }

    /**
     * Keeps the order of the input list; an empty list yields an empty array.
     */
    public JSONArray getJSONArray(List<ActivityNote> activityNotes) {
        JSONArray jsonArray = new JSONArray();
        for (ActivityNote item : activityNotes) {
            jsonArray.put(item.toJSONObject());
        }
        return jsonArray;
    }

    /**
     * Same conversion as getJSONArray, for count objects.
     */
    public JSONArray getNoteTypeCountJSONArray(List<ActivityCount> noteTypeCounts) {
        JSONArray jsonArray = new JSONArray();
        for (ActivityCount item : noteTypeCounts) {
            jsonArray.put(item.toJSONObject());
        }
        return jsonArray;
    }

    /**
     * Both the activity and the note type must match, and only enabled notes are returned.
     */
    public List<ActivityNote> getNotesByActivityIdAndNoteTypeId(String activityId, String noteTypeId) {
        List<ActivityNote> activityNotes = new ArrayList<>();
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.password);
        String[] args = {activityId, noteTypeId};
        String query = "ActivityID = ? AND NoteTypeID = ? AND IsDisabled = 0";
        Cursor cursor = database.query(NAME, allColumns, query, args, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ActivityNote item = cursorToModel(cursor);
            activityNotes.add(item);
            cursor.moveToNext();
        }
        cursor.close();
        return activityNotes;
    }

    /**
     * COUNT without GROUP BY always yields exactly one row, 0 when nothing matches, so moveToFirst
     * succeeds; the initial 0 only matters if no row came back at all.
     */
    public int getNotesCountByActivityIdAndNoteType(String activityId, String noteTypeId) {
        int result = 0;
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.password);
        String query = "SELECT COUNT(1) AS Count FROM Note WHERE ActivityID = ? AND NoteTypeID= ? AND IsDisabled= 0";
        android.database.Cursor cursor = database.rawQuery(query, new String[]{activityId, noteTypeId});
        if (cursor.moveToFirst()) {
            result = cursor.getInt(0);
        }
        cursor.close();
        return result;
    }

    /**
     * Same count as getNotesCountByActivityIdAndNoteType, narrowed further to notes whose WasRead
     * is 0.
     */
    public int getNotesCountByActivityIdAndNoteTypeUnread(String activityId, String noteTypeId) {
        int result = 0;
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.password);
        String query = "SELECT COUNT(1) AS Count FROM Note WHERE ActivityID = ? AND NoteTypeID= ? AND IsDisabled= 0 AND WasRead= 0";
        android.database.Cursor cursor = database.rawQuery(query, new String[]{activityId, noteTypeId});
        if (cursor.moveToFirst()) {
            result = cursor.getInt(0);
        }
        cursor.close();
        return result;
    }

    /**
     * Uses the same filter as getNotesByActivityIdAndNoteTypeId but maps each row through
     * cursorToNoteDetailModel.
     */
    public List<NoteDetailModel> getNotesDetailContractByActivityIdAndNoteTypeId(String activityId, String noteTypeId) {
        List<NoteDetailModel> activityNotes = new ArrayList<>();
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.password);
        String[] args = {activityId, noteTypeId};
        String query = "ActivityID = ? AND NoteTypeID = ? AND IsDisabled = 0";
        Cursor cursor = database.query(NAME, allColumns, query, args, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            activityNotes.add(cursorToNoteDetailModel(cursor));
            cursor.moveToNext();
        }
        cursor.close();
        return activityNotes;
    }

    /**
     * The conditions ContentPath <> '' and ThumbnailPath <> '' drop rows where either path is
     * empty or NULL, because a comparison with NULL is never true. GROUP BY RemoteContentID then
     * collapses notes sharing one remote content ID into one row, with SQLite taking the other
     * column values from one row of that group. Example: two notes with ID X and one with ID Y
     * give two results. All rows with a NULL RemoteContentID form a single group.
     */
    public List<ActivityNote> getNotesNoteTypeId(String noteTypeId) {
        List<ActivityNote> activityNotes = new ArrayList<>();
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.password);
        String[] args = {noteTypeId, "", ""};
        String query = "NoteTypeID = ? AND IsDisabled = 0 AND ContentPath <> ?  AND ThumbnailPath <> ?";
        boolean distinct = true;
        String groupBy = "RemoteContentID";
        Cursor cursor = database.query(distinct, NAME, allColumns, query, args, groupBy, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ActivityNote activityNote = cursorToModel(cursor);
            activityNotes.add(activityNote);
            cursor.moveToNext();
        }
        cursor.close();
        return activityNotes;
    }

    /**
     * Returns the first note whose ContentPath equals the given path, or null when none match.
     */
    public ActivityNote getPath(String path) {
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.password);
        String[] args = {path};
        String query = "ContentPath= ?";
        Cursor cursor = database.query(NAME, allColumns, query, args, null, null, null);
        ActivityNote item = null;
        if (cursor.moveToFirst()) {
            item = cursorToModel(cursor);
        }
        cursor.close();
        return item;
    }

    /**
     * NoteID is the primary key, so at most one row matches; null is returned when the ID is
     * unknown.
     */
    public ReplicateNote getReplicate(String noteID) {
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.password);
        String[] args = {noteID};
        String query = "NoteID= ?";
        Cursor cursor = database.query(NAME, allColumns, query, args, null, null, null);
        ReplicateNote note = null;
        if (cursor.moveToFirst()) {
            note = cursorToModelReplicateNote(cursor);
        }
        cursor.close();
        return note;
    }

    /**
     * Uses the same filter as getByActivityID, but returns ReplicateNote objects with integer
     * flags and without the extra data fields.
     */
    public List<ReplicateNote> getReplicateNoteByActivityID(String activityID) {
        List<ReplicateNote> replicateNotes = new ArrayList<>();
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.password);
        String[] args = {activityID};
        String query = "ActivityID= ? AND IsDisabled != 1 ";
        Cursor cursor = database.query(NAME, allColumns, query, args, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ReplicateNote note = new ReplicateNote();
            note = cursorToModelReplicateNote(cursor);
            replicateNotes.add(note);
            cursor.moveToNext();
        }
        cursor.close();
        return replicateNotes;
    }

    /**
     * The argument is bound to the categoryid of the activity table, and the query counts unread,
     * enabled notes whose activity is enabled and in that category. The NoteTypeID column is the
     * constant '1', so the returned object always carries type "1". The aggregate always returns
     * one row, with a count of 0 when nothing matches.
     */
    public ActivityCount getToDoListItemsCountBadgeByToDoListID(String activityID) {

        ActivityCount activityCount = new ActivityCount();
        String query = "SELECT count(1) AS Count,'1' as NoteTypeID FROM  note ";

        query += "where activityid in(SELECT activityid FROM  activity WHERE ISDISABLED = 0 and categoryid  = ? )and wasread=0 and ISDISABLED = 0";
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.password);
        // String.valueOf on a String argument returns it unchanged, and turns a null argument into
        // the text "null".
        android.database.Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(activityID)});
        if (cursor.moveToFirst()) {
            activityCount.setCount(cursor.getInt(0));
            activityCount.setNoteTypeID(cursor.getString(1));

            cursor.moveToNext();
        }
        cursor.close();
        return activityCount;
    }

    /**
     * Finds activities tagged with tagID through ActivityTag, takes their category rows (alias
     * lista) linked by ActivityID, then every activity whose CategoryID equals that category's
     * CategoryID, and counts the unread notes of those activities. Only the tagged and the member
     * activities must be enabled; the note's own IsDisabled is not tested here. The result carries
     * the constant type "1".
     */
    public ActivityCount getToDoListNoteinHome(String tagID) {
        ActivityCount activityCount = new ActivityCount();
        String query = "SELECT count(1) AS Count,'1' as NoteTypeID FROM  note " +
                "where activityid in(" +
                " select item.ActivityID from activity  " +
                "join category lista on lista.ActivityID = activity.ActivityID join ActivityTag on activity.activityid= ActivityTag.activityid " +
                "join activity item on item.CategoryID =lista.CategoryID  where ActivityTag.tagid= ? and " +
                "activity.ISDISABLED = 0 and item.ISDISABLED=0) and note.wasread=0";
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.password);
        android.database.Cursor cursor = database.rawQuery(query, new String[]{tagID});
        if (cursor.moveToFirst()) {
            activityCount.setCount(cursor.getInt(0));
            activityCount.setNoteTypeID(cursor.getString(1));

            cursor.moveToNext();
        }
        cursor.close();
        return activityCount;
    }

    /**
     * Lists every NoteTypeID present on the activity with its count of notes whose WasRead is not
     * 1, and disabled notes are included because there is no IsDisabled filter. Example: type A
     * with two notes, one read, and type B with all notes read give (1, A) and (0, B). The column
     * order is reversed from getCountByActivityIDGroupByNoteType: type at 0, count at 1.
     */
    public List<ActivityCount> getUnreadCountByActivityIDGroupByNoteType(String activityID) {
        List<ActivityCount> activityCounts = new ArrayList<>();
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.password);

        String query = "select NoteTypeID, sum(CASE WHEN WasRead!= 1 THEN 1 ELSE 0 END ) AS Count from Note where ActivityID = ? GROUP BY NoteTypeID";
        android.database.Cursor cursor = database.rawQuery(query, new String[]{activityID});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ActivityCount activityCount = new ActivityCount();
            activityCount.setCount(cursor.getInt(1));
            activityCount.setNoteTypeID(cursor.getString(0));

            activityCounts.add(activityCount);
            cursor.moveToNext();
        }
        cursor.close();
        return activityCounts;
    }

    /**
     * Without GROUP BY the SUM yields a single row, so the loop adds once and the result is the
     * activity's unread total across all types; for the example above it would be 1.
     */
    public long getUnreadCountByActivityIDGroupByNoteTypeCount(String activityID) {
        long result = 0;
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.password);

        String query = "select sum(CASE WHEN WasRead != 1 THEN 1 ELSE 0 END) AS Count from Note where ActivityID = ? ";
        android.database.Cursor cursor = database.rawQuery(query, new String[]{activityID});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            result += cursor.getInt(0);
            cursor.moveToNext();
        }
        cursor.close();
        return result;
    }

    /**
     * Joins each note to its enabled activity A, then to A's category row C, then to category rows
     * IT sharing C's ActivityID, keeping only rows where C is not disabled and IT's ActivityID
     * equals the argument. In effect it counts unread, enabled notes on enabled activities in the
     * category that a non-disabled category row links to the given activity.
     */
    public ActivityCount getUnreadListsItemsNotesCountByActivityID(String activityID) {

        ActivityCount activityCount = new ActivityCount();
        String query = "SELECT count(1) AS Count,'1' as NoteTypeID \n" +
                "FROM  note  N\n" +
                "inner join activity A on N.Activityid = A.Activityid and A.ISDISABLED = 0 \n" +
                "inner join category C on A.categoryid = C.categoryid \n" +
                "inner join category IT on C.Activityid = IT.Activityid and C.ISDISABLED  != 1 \n" +
                "where N.wasread=0 and N.isdisabled = 0 and  IT.ACTIVITYID  =? ";

        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.password);
        android.database.Cursor cursor = database.rawQuery(query, new String[]{activityID});

        if (cursor.moveToFirst()) {
            activityCount.setCount(cursor.getInt(0));
            activityCount.setNoteTypeID(cursor.getString(1));

            cursor.moveToNext();
        }
        cursor.close();
        return activityCount;
    }

    /**
     * The inner join counts only notes whose activity row exists, and disabled notes are counted.
     * When no rows match at all, SUM yields NULL rather than 0.
     */
    public int getUnreadToDoListItemNotesCountByToDoListItemID(String itemID) {

        int result = 0;
        String query = "SELECT SUM(CASE WHEN N.WasRead != 1 THEN 1 ELSE 0 END) AS Count  From Note N JOIN Activity A ON A.ActivityID = N.ActivityID WHERE A.ActivityID = ? ";
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.password);
        android.database.Cursor cursor = database.rawQuery(query, new String[]{itemID});
        if (cursor.moveToFirst()) {
            result = cursor.getInt(0);
        }
        cursor.close();
        return result;
    }

    /**
     * Decides between insert and update by loading the whole row through get by NoteID and testing
     * for null.
     */
    public boolean isAlreadySaved(ActivityNote model) {
        return get(model.getNoteID()) != null;
    }

    /**
     * Version 8 creates the table, version 65 rebuilds it, and any other version leaves it
     * untouched. The rebuild assumes Note already exists, because the ALTER TABLE rename fails on
     * a missing table.
     */
    @Override
    public void migrate(SQLiteDatabase db, int version) {
        switch (version) {
            case 8:
                create(db);
                break;
            case 65:
                migrateV65(db);
                break;
            default:
                break;
        }
    }

    /**
     * Changes the content path, file name and both update stamps of the note with the given
     * NoteID; an unknown ID matches no row and changes nothing, with no result reported.
     */
    public void updateContentPathByID(String contentPath, String fileName, String updatedAt, Long updatedAtTimeIntervalSince1970, String noteID) {
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.password);
        ContentValues values = new ContentValues();
        values.put("ContentPath", contentPath);
        values.put("FileName", fileName);
        values.put("UpdatedAt", updatedAt);
        values.put("UpdatedAtTimeIntervalSince1970", updatedAtTimeIntervalSince1970);
        database.update(NAME, values, "NoteID = ?", new String[]{noteID});
    }

    /**
     * Sets six columns, but unlike updateContentPathByID it leaves UpdatedAtTimeIntervalSince1970
     * unchanged, so the text and numeric update stamps can disagree afterwards.
     */
    public void updateFileDataByID(String contentPath, String fileName, String thumbnailPath, String remoteContentID, String remoteThumbnailID, String updatedAt, String noteID) {
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.password);
        ContentValues values = new ContentValues();
        values.put("ContentPath", contentPath);
        values.put("FileName", fileName);
        values.put("ThumbnailPath", thumbnailPath);
        values.put("RemoteContentID", remoteContentID);
        values.put("RemoteThumbnailID", remoteThumbnailID);
        values.put("UpdatedAt", updatedAt);
        database.update(NAME, values, "NoteID =? ", new String[]{noteID});
    }

    /**
     * Only the coordinates change; neither update timestamp is touched.
     */
    public void updateGeolocationByID(String id, float latitude, float longitude) {
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.password);
        ContentValues values = new ContentValues();
        values.put("Latitude", latitude);
        values.put("Longitude", longitude);
        database.update(NAME, values, "NoteID =? ", new String[]{id});
    }

    /**
     * Returns the number of rows changed: 1 for a known NoteID, 0 otherwise.
     */
    public int updateGlobalDeliveryStatusServer(String noteId, int globalDeliveryStatus) {
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.password);
        ContentValues values = new ContentValues();
        values.put("GlobalDeliveryStatus", globalDeliveryStatus);
        return database.update(NAME, values, "NoteID = ?", new String[]{noteId});
    }

    /**
     * The hash argument is bound as the NoteID; the method returns the number of rows changed, 0
     * when no note has that ID.
     */
    public int updateRemoteContentIDByID(String remoteContentID, String updatedAt, String hash) {
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.password);
        ContentValues values = new ContentValues();
        values.put("RemoteContentID", remoteContentID);
        values.put("UpdatedAt", updatedAt);
        return database.update(NAME, values, "NoteID =? ", new String[]{hash});
    }

    /**
     * The hash argument is bound as the NoteID, and the thumbnail path changes together with both
     * update stamps.
     */
    public void updateThumbnailPathByID(String thumbnailPath, String updatedAt, Long updatedAtTimeIntervalSince1970, String hash) {
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.password);
        ContentValues values = new ContentValues();
        values.put("ThumbnailPath", thumbnailPath);
        values.put("UpdatedAt", updatedAt);
        values.put("UpdatedAtTimeIntervalSince1970", updatedAtTimeIntervalSince1970);
        database.update(NAME, values, "NoteID =? ", new String[]{hash});
    }

    /**
     * The boolean is stored as 1 or 0 to match the encoding the mappers compare against 1.
     */
    public void updateUploadHasFailedByID(String id, String updatedAt, long updatedAtTimeIntervalSince1970, boolean uploadHasFailed) {
        int value = uploadHasFailed ? 1 : 0;
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.password);
        ContentValues values = new ContentValues();
        values.put("UploadHasFailed", value);
        values.put("UpdatedAt", updatedAt);
        values.put("UpdatedAtTimeIntervalSince1970", updatedAtTimeIntervalSince1970);
        database.update(NAME, values, "NoteID =? ", new String[]{id});
    }

    /**
     * Always writes WasRead = 1; no method shown here resets it to 0. Once set, the unread
     * counters stop counting this note.
     */
    public void updateWasReadByID(String id, String updatedAt, long updatedAtTimeIntervalSince1970) {
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.password);
        ContentValues values = new ContentValues();
        values.put("WasRead", 1);
        values.put("UpdatedAt", updatedAt);
        values.put("UpdatedAtTimeIntervalSince1970", updatedAtTimeIntervalSince1970);
        database.update(NAME, values, "NoteID =? ", new String[]{id});
    }

    /**
     * Maps every column in allColumns, converting the four flags with == 1; all ActivityNote
     * lookups in this class go through it, and the cursor must be on a valid row.
     */
    @Override
    public ActivityNote cursorToModel(Cursor cursor) {
        ActivityNote note = new ActivityNote();

        note.setNoteID(cursor.getString(cursor.getColumnIndexOrThrow("NoteID")));
        note.setActivityID(cursor.getString(cursor.getColumnIndexOrThrow("ActivityID")));
        note.setUserID(cursor.getString(cursor.getColumnIndexOrThrow("UserID")));
        note.setRemoteContentID(cursor.getString(cursor.getColumnIndexOrThrow("RemoteContentID")));
        note.setContentPath(cursor.getString(cursor.getColumnIndexOrThrow("ContentPath")));
        note.setFileName(cursor.getString(cursor.getColumnIndexOrThrow("FileName")));
        note.setRemoteThumbnailID(cursor.getString(cursor.getColumnIndexOrThrow("RemoteThumbnailID")));
        note.setThumbnailPath(cursor.getString(cursor.getColumnIndexOrThrow("ThumbnailPath")));
        note.setNoteTypeID(cursor.getString(cursor.getColumnIndexOrThrow("NoteTypeID")));
        note.setLatitude(cursor.getFloat(cursor.getColumnIndexOrThrow("Latitude")));
        note.setLongitude(cursor.getFloat(cursor.getColumnIndexOrThrow("Longitude")));
        note.setCreatedBy(cursor.getString(cursor.getColumnIndexOrThrow("CreatedBy")));
        note.setWasRead(cursor.getInt(cursor.getColumnIndexOrThrow("WasRead")) == 1);
        note.setGlobalDeliveryStatus(cursor.getInt(cursor.getColumnIndexOrThrow("GlobalDeliveryStatus")));
        note.setUploadHasFailed(cursor.getInt(cursor.getColumnIndexOrThrow("UploadHasFailed")) == 1);
        note.setDisabled(cursor.getInt(cursor.getColumnIndexOrThrow("IsDisabled")) == 1);
        note.setSynced(cursor.getInt(cursor.getColumnIndexOrThrow("Synced")) == 1);
        note.setExtraData1(cursor.getString(cursor.getColumnIndexOrThrow("extraData1")));
        note.setExtraData2(cursor.getString(cursor.getColumnIndexOrThrow("extraData2")));
        note.setCreatedAt(cursor.getString(cursor.getColumnIndexOrThrow("CreatedAt")));
        note.setCreatedAtTimeIntervalSince1970(cursor.getLong(cursor.getColumnIndexOrThrow("CreatedAtTimeIntervalSince1970")));
        note.setUpdatedAt(cursor.getString(cursor.getColumnIndexOrThrow("UpdatedAt")));
        note.setUpdatedAtTimeIntervalSince1970(cursor.getLong(cursor.getColumnIndexOrThrow("UpdatedAtTimeIntervalSince1970")));

        return note;
    }

    /**
     * Only the model's NoteID is used; a note that is not stored matches no row and nothing
     * happens.
     */
    @Override
    public void delete(ActivityNote model) {
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.password);
        database.delete(NAME, "NoteID = ?", new String[]{model.getNoteID()});
    }

    /**
     * NoteID is the primary key, so at most one row matches; null signals that no note has this
     * ID.
     */
    @Override
    public ActivityNote get(String id) {
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.password);
        String[] args = {id};
        String query = "NoteID= ?";
        Cursor cursor = database.query(NAME, allColumns, query, args, null, null, null);
        ActivityNote note = null;
        if (cursor.moveToFirst()) {
            note = cursorToModel(cursor);
        }
        cursor.close();
        return note;
    }

    /**
     * For a new note every column is written, including the creation stamps, and the result is
     * false if SQLite rejects the row, for example when a NOT NULL column such as ActivityID gets
     * null or a foreign key fails while enforcement is on.
     */
    @Override
    public boolean insert(ActivityNote model) {
        // An existing note is updated instead of inserted again
        if(isAlreadySaved(model))
            return update(model);
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.password);
        ContentValues values = new ContentValues();
        values.put("NoteID", model.getNoteID());
        // allColumns[1] is "ActivityID", so reordering that array would change which column
        // receives the activity ID.
        values.put(allColumns[1], model.getActivityID());
        values.put("UserID", model.getUserID());
        values.put("RemoteContentID", model.getRemoteContentID());
        values.put("ContentPath", model.getContentPath());
        values.put("FileName", model.getFileName());
        values.put("RemoteThumbnailID", model.getRemoteThumbnailID());
        values.put("ThumbnailPath", model.getThumbnailPath());
        values.put("NoteTypeID", model.getNoteTypeID());
        values.put("Latitude", model.getLatitude());
        values.put("Longitude", model.getLongitude());
        values.put("CreatedBy", model.getCreatedBy());
        values.put("WasRead", model.wasRead() ? 1 : 0);
        values.put("GlobalDeliveryStatus", model.getGlobalDeliveryStatus());
        values.put("UploadHasFailed", model.hasUploadFailed() ? 1 : 0);
        values.put("IsDisabled", model.isDisabled() ? 1 : 0);
        values.put("Synced", model.isSynced() ? 1 : 0);
        values.put("extraData1", model.getExtraData1());
        values.put("extraData2", model.getExtraData2());
        values.put("CreatedAt", model.getCreatedAt());
        values.put("CreatedAtTimeIntervalSince1970", model.getCreatedAtTimeIntervalSince1970());
        values.put("UpdatedAt", model.getUpdatedAt());
        values.put("UpdatedAtTimeIntervalSince1970", model.getUpdatedAtTimeIntervalSince1970());

        // insert returns the new row ID or -1 on failure, so > 0 turns it into a success flag.
        return database.insert(NAME, null, values) > 0;
    }

    /**
     * Writes every column except CreatedAt and CreatedAtTimeIntervalSince1970, so the creation
     * stamps written at insert time are kept. NoteID is written with the same value the where
     * clause matches, so the key does not change.
     */
    @Override
    public boolean update(ActivityNote model) {
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.password);
        ContentValues values = new ContentValues();
        values.put("NoteID", model.getNoteID());
        values.put("ActivityID", model.getActivityID());
        values.put("UserID", model.getUserID());
        values.put("RemoteContentID", model.getRemoteContentID());
        values.put("ContentPath", model.getContentPath());
        values.put("FileName", model.getFileName());
        values.put("RemoteThumbnailID", model.getRemoteThumbnailID());
        values.put("ThumbnailPath", model.getThumbnailPath());
        values.put("NoteTypeID", model.getNoteTypeID());
        values.put("Latitude", model.getLatitude());
        values.put("Longitude", model.getLongitude());
        values.put("CreatedBy", model.getCreatedBy());
        values.put("WasRead", model.wasRead() ? 1 : 0);
        values.put("GlobalDeliveryStatus", model.getGlobalDeliveryStatus());
        values.put("UploadHasFailed", model.hasUploadFailed() ? 1 : 0);
        values.put("IsDisabled", model.isDisabled() ? 1 : 0);
        values.put("Synced", model.isSynced() ? 1 : 0);
        values.put("extraData1", model.getExtraData1());
        values.put("extraData2", model.getExtraData2());
        values.put("UpdatedAt", model.getUpdatedAt());
        values.put("UpdatedAtTimeIntervalSince1970", model.getUpdatedAtTimeIntervalSince1970());

        // The result is false when no note has this ID; update never creates a missing row.
        return database.update(NAME, values, "NoteID= ?", new String[]{model.getNoteID()}) > 0;
    }
}
