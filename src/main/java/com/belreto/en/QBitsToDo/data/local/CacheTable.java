/*
 * Stores CacheEntry rows keyed by CacheID and grouped by ResourceID, so one resource's items can
 * be read or removed together. Rows are turned back into entries through the model's constructor,
 * in the order id, resource, title, message, date.
 */
package com.belreto.en.QBitsToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.QBitsToDo.model.CacheEntry;

import java.util.List;

import net.sqlcipher.Cursor;

/**
 * Server items kept on the phone, grouped by resource id.
 */
public class CacheTable extends RowTable<CacheEntry> {

    public static final String NAME = "Cache";

    CacheTable() {
        super(NAME, "CacheID", 1);
    }

    @Override
    String schema() {
        // Date is an INTEGER with DEFAULT 0 and is read back through number().
        return "CacheID TEXT PRIMARY KEY NOT NULL, "
                + "ResourceID TEXT, "
                + "Title TEXT, "
                + "Message TEXT, "
                + "Date INTEGER NOT NULL DEFAULT 0";
    }

    @Override
    ContentValues values(CacheEntry model) {
        ContentValues values = new ContentValues();
        values.put("CacheID", model.getId());
        values.put("ResourceID", model.getResourceId());
        values.put("Title", model.getTitle());
        values.put("Message", model.getMessage());
        values.put("Date", model.getDate());
        return values;
    }

    @Override
    public CacheEntry cursorToModel(Cursor cursor) {
        return new CacheEntry(text(cursor, "CacheID"), text(cursor, "ResourceID"), text(cursor, "Title"),
                text(cursor, "Message"), number(cursor, "Date"));
    }

    public List<CacheEntry> getByResourceID(String resourceId) {
        return where("ResourceID = ?", resourceId);
    }

    /** Removes the resource's items; returns how many were removed. */
    public int deleteAll(String resourceId) {
        // Deletes rows outright; a resource with no rows gives 0.
        return db().delete(NAME, "ResourceID = ?", new String[]{resourceId});
    }
}
