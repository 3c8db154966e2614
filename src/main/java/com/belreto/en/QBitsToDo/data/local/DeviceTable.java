/*
 * Keeps the device controls in the DeviceControl table keyed by ID, with 0/1 flags for favourite
 * and default. values writes each flag as 1 or 0, and cursorToModel turns it back into a boolean.
 */
package com.belreto.en.QBitsToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.QBitsToDo.model.Device;

import net.sqlcipher.Cursor;

/**
 * The device controls the user can open.
 */
public class DeviceTable extends RowTable<Device> {

    public static final String NAME = "DeviceControl";

    DeviceTable() {
        super(NAME, "ID", 1);
    }

    @Override
    String schema() {
        // IsFavorite and IsDefault are set per row, and schema places no limit on how many rows
        // set either one.
        return "ID TEXT PRIMARY KEY NOT NULL, "
                + "Identifier TEXT, "
                + "Name TEXT, "
                + "IsFavorite INTEGER NOT NULL DEFAULT 0, "
                + "IsDefault INTEGER NOT NULL DEFAULT 0";
    }

    @Override
    ContentValues values(Device model) {
        ContentValues values = new ContentValues();
        values.put("ID", model.getId());
        values.put("Identifier", model.getIdentifier());
        values.put("Name", model.getName());
        values.put("IsFavorite", model.isFavorite() ? 1 : 0);
        values.put("IsDefault", model.isDefault() ? 1 : 0);
        return values;
    }

    @Override
    public Device cursorToModel(Cursor cursor) {
        Device model = new Device();
        model.setId(text(cursor, "ID"));
        model.setIdentifier(text(cursor, "Identifier"));
        model.setName(text(cursor, "Name"));
        model.setFavorite(flag(cursor, "IsFavorite"));
        model.setDefault(flag(cursor, "IsDefault"));
        return model;
    }
}
