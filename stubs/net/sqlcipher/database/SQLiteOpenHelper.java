// Stands in for SQLCipher's net.sqlcipher.database.SQLiteOpenHelper (net.zetetic:android-database-sqlcipher),
// whose native library loads on phones only. It opens the database through Android's own
// android.database.sqlite.SQLiteOpenHelper; the password is accepted and not used.
package net.sqlcipher.database;

import android.content.Context;

public abstract class SQLiteOpenHelper {

    private final android.database.sqlite.SQLiteOpenHelper helper;
    private SQLiteDatabase database;
    private android.database.sqlite.SQLiteDatabase opened;

    public SQLiteOpenHelper(Context context, String name, Object factory, int version) {
        // The factory argument is dropped: Android's helper always gets null, so cursors come from
        // Android's default factory, whereas SQLCipher's helper hands a given factory on to make
        // its cursors.
        helper = new android.database.sqlite.SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onCreate(android.database.sqlite.SQLiteDatabase db) {
                SQLiteOpenHelper.this.onCreate(wrap(db));
            }

            @Override
            public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
                SQLiteOpenHelper.this.onUpgrade(wrap(db), oldVersion, newVersion);
            }
        };
    }

    private synchronized SQLiteDatabase wrap(android.database.sqlite.SQLiteDatabase db) {
        if (opened != db) {
            opened = db;
            database = new SQLiteDatabase(db);
        }
        return database;
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    public SQLiteDatabase getWritableDatabase(String password) {
        return wrap(helper.getWritableDatabase());
    }

    public synchronized void close() {
        helper.close();
        opened = null;
        database = null;
    }
}
