package com.belreto.en.QBitsToDo.documents.data;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belreto.en.QBitsToDo.application.ApplicationSingleton;

/**
 * The documents database (the user's stored documents, each a JSON of one type), kept apart from
 * the main database and backed up with it.
 */
public class DocumentsData {
    private static final String NAME = "QBitsDocuments.db";
    private static Helper instance;

    public static String getDatabaseName() {
        return NAME;
    }

    /** The open helper; after close() the next call opens the file again. */
    public static synchronized SQLiteOpenHelper getInstance() {
        if (instance == null) {
            instance = new Helper();
        }
        return instance;
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper() {
            super(ApplicationSingleton.getInstance(), NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE Document (DocumentID TEXT PRIMARY KEY, Type INTEGER NOT NULL, Json TEXT NOT NULL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        @Override
        public synchronized void close() {
            super.close();
            synchronized (DocumentsData.class) {
                instance = null;
            }
        }
    }
}
