package com.belreto.en.QBitsToDo.documents.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belreto.en.QBitsToDo.application.ApplicationSingleton;

import java.util.ArrayList;
import java.util.List;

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
            db.execSQL("CREATE TABLE Money (BovedaCardID TEXT NOT NULL, Concept TEXT, Amount REAL NOT NULL)");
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

    /** The documents of one type (DocumentID and Json), oldest first. */
    public static List<ContentValues> getDocuments(int type) {
        return read(getInstance().getReadableDatabase().query("Document", null, "Type = ?",
                new String[]{String.valueOf(type)}, null, null, "rowid"));
    }

    private static List<ContentValues> read(Cursor cursor) {
        List<ContentValues> rows = new ArrayList<>();
        while (cursor.moveToNext()) {
            ContentValues row = new ContentValues();
            DatabaseUtils.cursorRowToContentValues(cursor, row);
            rows.add(row);
        }
        cursor.close();
        return rows;
    }

    /** The tables the document lists count from. */
    public static final class DocumentCounter {
        private static final MoneyTable money = new MoneyTable();

        public static MoneyTable getMoneyTable() {
            return money;
        }
    }

    /** The money put in each card's purse: one entry (Concept, Amount) per funding or recharge. */
    public static final class MoneyTable {
        public List<ContentValues> getAllMoney(String bovedaCardID) {
            return read(getInstance().getReadableDatabase().query("Money", null, "BovedaCardID = ?",
                    new String[]{bovedaCardID}, null, null, "rowid"));
        }

        public void add(String bovedaCardID, String concept, double amount) {
            ContentValues values = new ContentValues();
            values.put("BovedaCardID", bovedaCardID);
            values.put("Concept", concept);
            values.put("Amount", amount);
            getInstance().getWritableDatabase().insert("Money", null, values);
        }
    }
}
