/*
 * Maps tags to the Tag table and, in the same create, sets up ActivityTag, which links activities
 * to tags. tagsOfDay joins tags to the day's enabled activities to count them per tag, and the two
 * public day queries differ only in the extra activity filter they pass. Count exists only in
 * those query results, so cursorToModel reads it only when the column is present.
 */
package com.belreto.en.QBitsToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.QBitsToDo.model.TagRow;

import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import net.sqlcipher.Cursor;

/**
 * Tags, and in ActivityTag the tags each activity carries. Count is not stored; the day queries
 * fill it.
 */
public class TagTable extends RowTable<TagRow> {

    public static final String NAME = "Tag";

    TagTable() {
        // Tag and ActivityTag are both created when migrating to version 1.
        super(NAME, "TagID", 1);
    }

    @Override
    String schema() {
        return "TagID TEXT PRIMARY KEY NOT NULL, "
                + "Code TEXT, "
                + "Name TEXT";
    }

    @Override
    ContentValues values(TagRow model) {
        ContentValues values = new ContentValues();
        values.put("TagID", model.getTagId());
        values.put("Code", model.getCode());
        values.put("Name", model.getName());
        return values;
    }

    @Override
    public TagRow cursorToModel(Cursor cursor) {
        TagRow model = new TagRow();
        model.setTagId(text(cursor, "TagID"));
        model.setCode(text(cursor, "Code"));
        model.setName(text(cursor, "Name"));
        // getColumnIndex gives -1 when the column is absent, as in rows from getAll, so the count
        // stays unset there.
        if (cursor.getColumnIndex("Count") >= 0) {
            model.setCount(number(cursor, "Count"));
        }
        return model;
    }

    @Override
    public void create(SQLiteDatabase db) {
        super.create(db);
        // The composite primary key lets a tag be linked to an activity only once.
        DatabaseHelper.executeSQL(db, "CREATE TABLE IF NOT EXISTS ActivityTag (ActivityID TEXT NOT NULL, TagID TEXT NOT NULL, PRIMARY KEY (ActivityID, TagID));");
    }

    private List<TagRow> tagsOfDay(String where, String day, String month, String year) {
        // LEFT JOINs keep every tag, and the filter fragment and the date test sit inside the
        // Activity join's ON clause, so a tag with no matching activity is still listed with COUNT
        // 0. The start date's characters 1-4, 6-7 and 9-10 are joined, so a date written
        // YYYY-MM-DD becomes the integer YYYYMMDD, which is compared with the key
        // ActivityTable.day builds from the arguments.
        return read(db().rawQuery("SELECT G.TagID, G.Code, G.Name, COUNT(A.ActivityID) AS Count FROM Tag G"
                + " LEFT JOIN ActivityTag T ON T.TagID = G.TagID"
                + " LEFT JOIN Activity A ON A.ActivityID = T.ActivityID AND A.IsDisabled = 0 " + where
                + " AND CAST(substr(A.StartDate, 1, 4) || substr(A.StartDate, 6, 2) || substr(A.StartDate, 9, 2) AS INTEGER) = ?"
                + " GROUP BY G.TagID, G.Code, G.Name ORDER BY G.Name", new String[]{ActivityTable.day(day, month, year)}));
    }

    /** Every tag with the number of the day's enabled activities that carry it. */
    public List<TagRow> getAllTagsDetail(String day, String month, String year) {
        // An empty fragment adds no filter beyond enabled activities on the day.
        return tagsOfDay("", day, month, year);
    }

    /** As getAllTagsDetail, counting only the activities not completed yet (open orders). */
    public List<TagRow> getAllTagsDetailRestaunrantes(String day, String month, String year) {
        // The fragment adds the completion test to the Activity join, so completed activities drop
        // out of the count but their tags stay listed.
        return tagsOfDay("AND A.IsCompleted = 0", day, month, year);
    }
}
