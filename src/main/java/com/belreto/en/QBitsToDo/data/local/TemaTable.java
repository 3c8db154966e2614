/*
 * Maps Tema models to rows of the Tema table and back: values() builds the column-to-value map for
 * a write, and cursorToModel() reads the same three columns out of a cursor row. schema() gives
 * the column list, and its TemaID key is also the key name passed to the base class.
 */
package com.belreto.en.QBitsToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.QBitsToDo.model.Tema;

import net.sqlcipher.Cursor;

public class TemaTable extends RowTable<Tema> {

    public static final String NAME = "Tema";

    TemaTable() {
        super(NAME, "TemaID", 1);
    }

    @Override
    String schema() {
        return "TemaID TEXT PRIMARY KEY NOT NULL, "
                + "Name TEXT, "
                + "Description TEXT";
    }

    @Override
    ContentValues values(Tema model) {
        ContentValues values = new ContentValues();
        values.put("TemaID", model.getTemaId());
        values.put("Name", model.getName());
        values.put("Description", model.getDescription());
        return values;
    }

    @Override
    public Tema cursorToModel(Cursor cursor) {
        Tema model = new Tema();
        model.setTemaId(text(cursor, "TemaID"));
        model.setName(text(cursor, "Name"));
        model.setDescription(text(cursor, "Description"));
        return model;
    }
}
