/*
 * Stores the user's computer records keyed by UUID and turns a list of them into a JSON array for
 * an equipment note. values and cursorToModel map the same five columns both ways, while
 * getJSONArray works from models already in memory rather than from the table.
 */
package com.belreto.en.QBitsToDo.data.local;

import android.content.ContentValues;
import android.content.Context;

import com.belreto.en.QBitsToDo.model.ComputerEquipment;

import net.sqlcipher.Cursor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The user's computers.
 */
public class ComputerEquipmentTable extends RowTable<ComputerEquipment> {

    public static final String NAME = "ComputerEquipment";

    ComputerEquipmentTable() {
        super(NAME, "UUID", 1);
    }

    @Override
    String schema() {
        return "UUID TEXT PRIMARY KEY NOT NULL, "
                + "Brand TEXT, "
                + "Model TEXT, "
                + "HardwareType INTEGER NOT NULL DEFAULT 0, "
                + "SerialNumber TEXT";
    }

    @Override
    ContentValues values(ComputerEquipment model) {
        ContentValues values = new ContentValues();
        values.put("UUID", model.getUuid());
        values.put("Brand", model.getBrand());
        values.put("Model", model.getModel());
        values.put("HardwareType", model.getHardwareType());
        values.put("SerialNumber", model.getSerialNumber());
        return values;
    }

    @Override
    public ComputerEquipment cursorToModel(Cursor cursor) {
        ComputerEquipment model = new ComputerEquipment();
        model.setUuid(text(cursor, "UUID"));
        model.setBrand(text(cursor, "Brand"));
        model.setModel(text(cursor, "Model"));
        // HardwareType is an INTEGER column, narrowed from number's result to int.
        model.setHardwareType((int) number(cursor, "HardwareType"));
        model.setSerialNumber(text(cursor, "SerialNumber"));
        return model;
    }

    /** The computers as the JSON kept in an equipment note (keys as AdapterEquipment labels them). */
    public JSONArray getJSONArray(List<ComputerEquipment> items, Context context) {
        JSONArray array = new JSONArray();
        try {
            for (ComputerEquipment item : items) {
                JSONObject json = new JSONObject();
                // Keys mix case: brand and model are lowercase, while UUID, HardwareType and
                // SerialNumber are not. Code that reads the note must use the same spellings.
                json.put("UUID", item.getUuid());
                json.put("brand", item.getBrand());
                json.put("model", item.getModel());
                // Written as a string, so hardware type 2 is stored as "2" rather than the number
                // 2.
                json.put("HardwareType", String.valueOf(item.getHardwareType()));
                json.put("SerialNumber", item.getSerialNumber());
                array.put(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array;
    }
}
