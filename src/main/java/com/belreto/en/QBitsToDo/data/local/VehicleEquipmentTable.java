/*
 * Maps VehicleEquipment models to rows of the VehicleEquipment table and back, keyed by UUID, and
 * turns a list of them into a JSON array. values() and cursorToModel() share the six column names
 * of schema(), while the JSON uses its own keys, so the two sets of names are kept apart.
 */
package com.belreto.en.QBitsToDo.data.local;

import android.content.ContentValues;
import android.content.Context;

import com.belreto.en.QBitsToDo.model.VehicleEquipment;

import net.sqlcipher.Cursor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The user's vehicles.
 */
public class VehicleEquipmentTable extends RowTable<VehicleEquipment> {

    public static final String NAME = "VehicleEquipment";

    VehicleEquipmentTable() {
        super(NAME, "UUID", 1);
    }

    @Override
    String schema() {
        // Year is declared TEXT like the rest, so even a numeric value written to it is kept as
        // text, which is how cursorToModel() reads it back.
        return "UUID TEXT PRIMARY KEY NOT NULL, "
                + "Brand TEXT, "
                + "Model TEXT, "
                + "Color TEXT, "
                + "LicensePlate TEXT, "
                + "Year TEXT";
    }

    @Override
    ContentValues values(VehicleEquipment model) {
        ContentValues values = new ContentValues();
        values.put("UUID", model.getUuid());
        values.put("Brand", model.getBrand());
        values.put("Model", model.getModel());
        values.put("Color", model.getColor());
        values.put("LicensePlate", model.getLicensePlate());
        values.put("Year", model.getYear());
        return values;
    }

    @Override
    public VehicleEquipment cursorToModel(Cursor cursor) {
        VehicleEquipment model = new VehicleEquipment();
        model.setUuid(text(cursor, "UUID"));
        model.setBrand(text(cursor, "Brand"));
        model.setModel(text(cursor, "Model"));
        model.setColor(text(cursor, "Color"));
        model.setLicensePlate(text(cursor, "LicensePlate"));
        model.setYear(text(cursor, "Year"));
        return model;
    }

    /** The vehicles as the JSON kept in an equipment note (keys as AdapterEquipment labels them). */
    public JSONArray getJSONArray(List<VehicleEquipment> items, Context context) {
        JSONArray array = new JSONArray();
        // The try wraps the whole loop, so if one put fails, the items after it are skipped and
        // the returned array holds only those built before it.
        try {
            for (VehicleEquipment item : items) {
                // These keys differ from the column names, since all but UUID are lower camel
                // case. A field that is null is left out of its object, because JSONObject.put
                // removes the key for a null value.
                JSONObject json = new JSONObject();
                json.put("UUID", item.getUuid());
                json.put("brand", item.getBrand());
                json.put("model", item.getModel());
                json.put("color", item.getColor());
                json.put("licensePlate", item.getLicensePlate());
                json.put("year", item.getYear());
                array.put(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array;
    }
}
