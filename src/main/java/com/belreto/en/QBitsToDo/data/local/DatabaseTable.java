package com.belreto.en.QBitsToDo.data.local;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import java.util.List;

/**
 * One table of the local database. DatabaseHelper calls migrate once per schema version, from the
 * first version on a new database and from the next one on an upgrade.
 */
public abstract class DatabaseTable<T> {

    public abstract void create(SQLiteDatabase db);

    public abstract void migrate(SQLiteDatabase db, int version);

    public abstract boolean clear(SQLiteDatabase db);

    public abstract T cursorToModel(Cursor cursor);

    public abstract List<T> getAll();

    public abstract T get(String id);

    public abstract boolean insert(T model);

    public abstract boolean update(T model);

    public abstract void delete(T model);
}
