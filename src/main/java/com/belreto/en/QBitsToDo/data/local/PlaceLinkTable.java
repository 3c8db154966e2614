/*
 * Stores pairs of a place and a linked id, possibly several per place, and lists the pairs of one
 * place.
 */
package com.belreto.en.QBitsToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.QBitsToDo.model.PlaceLink;

import java.util.List;

import net.sqlcipher.Cursor;

/**
 * The themes (temas) a place is linked to.
 */
public class PlaceLinkTable extends RowTable<PlaceLink> {

    public static final String NAME = "PlaceLink";

    PlaceLinkTable() {
        // PlaceID is the RowTable key but not unique in the schema, so insert adds a row rather
        // than replacing one, get returns only the first pair of a place and delete removes every
        // pair of that place.
        super(NAME, "PlaceID", 1);
    }

    @Override
    String schema() {
        return "PlaceID TEXT NOT NULL, "
                + "LinkedID TEXT";
    }

    @Override
    ContentValues values(PlaceLink model) {
        ContentValues values = new ContentValues();
        values.put("PlaceID", model.getPlaceId());
        values.put("LinkedID", model.getLinkedId());
        return values;
    }

    @Override
    public PlaceLink cursorToModel(Cursor cursor) {
        PlaceLink model = new PlaceLink();
        model.setPlaceId(text(cursor, "PlaceID"));
        model.setLinkedId(text(cursor, "LinkedID"));
        return model;
    }

    public List<PlaceLink> getAllByPlaceId(String placeId) {
        return where("PlaceID = ?", placeId);
    }
}
