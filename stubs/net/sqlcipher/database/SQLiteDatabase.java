// Stands in for SQLCipher's net.sqlcipher.database.SQLiteDatabase (net.zetetic:android-database-sqlcipher),
// whose native library loads on phones only. Each call is handed on to Android's own
// android.database.sqlite.SQLiteDatabase; the file is not encrypted.
package net.sqlcipher.database;

import android.content.ContentValues;
import android.database.CursorWrapper;

import net.sqlcipher.Cursor;

public class SQLiteDatabase {

    public static final int CONFLICT_REPLACE = android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE;

    private final android.database.sqlite.SQLiteDatabase db;

    /**
     * Only SQLiteOpenHelper in this package builds one; this stub has none of SQLCipher's static
     * open methods that take a password.
     */
    SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    private static class SQLiteCursor extends CursorWrapper implements Cursor {
        SQLiteCursor(android.database.Cursor cursor) {
            super(cursor);
        }
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    public void execSQL(String sql, Object[] args) {
        db.execSQL(sql, args);
    }

    public Cursor rawQuery(String sql, String[] args) {
        return new SQLiteCursor(db.rawQuery(sql, args));
    }

    public Cursor query(String table, String[] columns, String selection, String[] args, String groupBy,
                        String having, String orderBy) {
        return new SQLiteCursor(db.query(table, columns, selection, args, groupBy, having, orderBy));
    }

    public Cursor query(boolean distinct, String table, String[] columns, String selection, String[] args,
                        String groupBy, String having, String orderBy, String limit) {
        return new SQLiteCursor(db.query(distinct, table, columns, selection, args, groupBy, having, orderBy, limit));
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        return db.insert(table, nullColumnHack, values);
    }

    public long insertWithOnConflict(String table, String nullColumnHack, ContentValues values, int conflict) {
        return db.insertWithOnConflict(table, nullColumnHack, values, conflict);
    }

    public int update(String table, ContentValues values, String where, String[] args) {
        return db.update(table, values, where, args);
    }

    public int delete(String table, String where, String[] args) {
        return db.delete(table, where, args);
    }
}
