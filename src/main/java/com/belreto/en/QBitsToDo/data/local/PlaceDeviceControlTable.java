/*
 * Stores the links between places and device controls, one row per link keyed by its own ID, and
 * lists the links of one place. Rows are written through RowTable, so a link saved with an empty
 * ID gets a generated one, and saving one with an existing ID replaces that row.
 */
package com.belreto.en.QBitsToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.QBitsToDo.model.PlaceDeviceControl;

import java.util.List;

import net.sqlcipher.Cursor;

/**
 * Which device controls are at which place.
 */
public class PlaceDeviceControlTable extends RowTable<PlaceDeviceControl> {

    public static final String NAME = "PlaceDeviceControl";

    PlaceDeviceControlTable() {
        super(NAME, "ID", 1);
    }

    @Override
    String schema() {
        return "ID TEXT PRIMARY KEY NOT NULL, "
                + "PlaceID TEXT, "
                + "DeviceControlID TEXT";
    }

    @Override
    ContentValues values(PlaceDeviceControl model) {
        ContentValues values = new ContentValues();
        values.put("ID", model.getId());
        values.put("PlaceID", model.getPlaceId());
        values.put("DeviceControlID", model.getDeviceControlID());
        return values;
    }

    @Override
    public PlaceDeviceControl cursorToModel(Cursor cursor) {
        PlaceDeviceControl model = new PlaceDeviceControl();
        model.setId(text(cursor, "ID"));
        model.setPlaceId(text(cursor, "PlaceID"));
        model.setDeviceControlID(text(cursor, "DeviceControlID"));
        return model;
    }

    /**
     * Every link row of the place in the database's row order, or an empty list; the table has no
     * disabled column, so nothing is filtered out.
     */
    public List<PlaceDeviceControl> getAllByPlaceId(String placeId) {
        return where("PlaceID = ?", placeId);
    }
}
