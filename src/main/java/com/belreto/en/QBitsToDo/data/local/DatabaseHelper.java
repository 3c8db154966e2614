package com.belreto.en.QBitsToDo.data.local;

import com.belreto.en.QBitsToDo.application.ApplicationSingleton;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * Opens the app's database QBitsApp.db (the file Utils.kt backs up and restores). Every schema
 * version is handed to each table's migrate in turn: all of them on a new database, the ones after
 * the stored version on an upgrade.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "QBitsApp.db";
    static final int DATABASE_VERSION = 65;
    public static final String password = "QBitsApp";

    private static DatabaseHelper instance;

    private DatabaseHelper() {
        super(ApplicationSingleton.getAppContext(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized DatabaseHelper getInstance() {
        if (instance == null) {
            instance = new DatabaseHelper();
        }
        return instance;
    }

    /** Closes the database; the next getInstance opens the file again. */
    static synchronized void release() {
        if (instance != null) {
            instance.close();
            instance = null;
        }
    }

    public static void executeSQL(SQLiteDatabase db, String sql) {
        db.execSQL(sql);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        onUpgrade(db, 0, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (int version = oldVersion + 1; version <= newVersion; version++) {
            for (DatabaseTable<?> table : LocalDatabase.tables()) {
                table.migrate(db, version);
            }
        }
    }
}
