package com.belreto.en.QBitsToDo.data.local;

import android.content.ContentValues;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A table whose rows are keyed by one text column: insert stores or replaces the row with the
 * model's key, so update is the same write. Subclasses give the CREATE statement, the values of a
 * model and the reader of a row.
 */
abstract class RowTable<T> extends DatabaseTable<T> {

    final String name;
    private final String key;
    private final int since;

    RowTable(String name, String key, int since) {
        this.name = name;
        this.key = key;
        this.since = since;
    }

    abstract String schema();

    abstract ContentValues values(T model);

    static SQLiteDatabase db() {
        return DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.password);
    }

    @Override
    public void create(SQLiteDatabase db) {
        DatabaseHelper.executeSQL(db, "CREATE TABLE IF NOT EXISTS " + name + " (" + schema() + ");");
    }

    @Override
    public void migrate(SQLiteDatabase db, int version) {
        if (version == since) {
            create(db);
        }
    }

    @Override
    public boolean clear(SQLiteDatabase db) {
        return db.delete(name, "1", null) > 0;
    }

    List<T> where(String selection, String... args) {
        return read(db().query(name, null, selection, args, null, null, null));
    }

    List<T> read(Cursor cursor) {
        List<T> items = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                items.add(cursorToModel(cursor));
            }
        } finally {
            cursor.close();
        }
        return items;
    }

    T first(List<T> items) {
        return items.isEmpty() ? null : items.get(0);
    }

    /** The first column of the first row as a number; 0 when the query gives no row or NULL. */
    static long count(String sql, String... args) {
        android.database.Cursor cursor = db().rawQuery(sql, args);
        long result = cursor.moveToFirst() ? cursor.getLong(0) : 0;
        cursor.close();
        return result;
    }

    static String text(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    static long number(Cursor cursor, String column) {
        return cursor.getLong(cursor.getColumnIndexOrThrow(column));
    }

    static boolean flag(Cursor cursor, String column) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(column)) == 1;
    }

    @Override
    public List<T> getAll() {
        return where(null);
    }

    @Override
    public T get(String id) {
        return first(where(key + " = ?", id));
    }

    /** A row given without a key gets a new one. */
    @Override
    public boolean insert(T model) {
        ContentValues values = values(model);
        String id = values.getAsString(key);
        if (id == null || id.isEmpty()) {
            values.put(key, UUID.randomUUID().toString().toUpperCase());
        }
        return db().insertWithOnConflict(name, null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    @Override
    public boolean update(T model) {
        return insert(model);
    }

    @Override
    public void delete(T model) {
        db().delete(name, key + " = ?", new String[]{values(model).getAsString(key)});
    }
}
