/*
 * Maps Place models to the Place table and answers the place lookups of an activity, an anchor
 * point or a category. Lookups by activity or category go through the ActivityPlace link table
 * and, for category, the Activity table, keeping only links with IsDisabled = 0.
 * getByDistinctAnchorPonit groups those places by anchor point for counting, and getJSONArray
 * turns a list of places into marker objects.
 */
package com.belreto.en.QBitsToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.QBitsToDo.model.ActivityCount;
import com.belreto.en.QBitsToDo.model.Place;

import java.util.ArrayList;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import net.sqlcipher.Cursor;

/**
 * Places. An activity reaches its places through ActivityPlace (PlaceRelationTable).
 */
public class PlaceTable extends RowTable<Place> {

    public static final String NAME = "Place";

    PlaceTable() {
        super(NAME, "PlaceID", 1);
    }

    @Override
    String schema() {
        return "PlaceID TEXT PRIMARY KEY NOT NULL, "
                + "AnchorPointID TEXT, "
                + "ActivityID TEXT, "
                + "Name TEXT, "
                + "FormattedAddress TEXT, "
                + "Latitude REAL, "
                + "Longitude REAL, "
                + "Polygon TEXT, "
                + "IsDisabled INTEGER NOT NULL DEFAULT 0, "
                + "Synced INTEGER NOT NULL DEFAULT 0, "
                + "UpdatedAt TEXT, "
                + "UpdatedAtTimeIntervalSince1970 INTEGER NOT NULL DEFAULT 0";
    }

    @Override
    ContentValues values(Place model) {
        ContentValues values = new ContentValues();
        values.put("PlaceID", model.getPlaceID());
        values.put("AnchorPointID", model.getAnchorPointID());
        values.put("ActivityID", model.getActivityId());
        values.put("Name", model.getName());
        values.put("FormattedAddress", model.getFormattedAddress());
        values.put("Latitude", model.getLatitude());
        values.put("Longitude", model.getLongitude());
        values.put("Polygon", model.getPolygon());
        values.put("IsDisabled", model.isDisabled() ? 1 : 0);
        values.put("Synced", model.isSynced() ? 1 : 0);
        values.put("UpdatedAt", model.getUpdatedAt());
        values.put("UpdatedAtTimeIntervalSince1970", model.getUpdatedAtTimeIntervalSince1970());
        return values;
    }

    @Override
    public Place cursorToModel(Cursor cursor) {
        Place model = new Place();
        model.setPlaceID(text(cursor, "PlaceID"));
        model.setAnchorPointID(text(cursor, "AnchorPointID"));
        model.setActivityId(text(cursor, "ActivityID"));
        model.setName(text(cursor, "Name"));
        model.setFormattedAddress(text(cursor, "FormattedAddress"));
        // Coordinates are read with getDouble directly, so a NULL latitude or longitude comes back
        // as 0.0.
        model.setLatitude(cursor.getDouble(cursor.getColumnIndexOrThrow("Latitude")));
        model.setLongitude(cursor.getDouble(cursor.getColumnIndexOrThrow("Longitude")));
        model.setPolygon(text(cursor, "Polygon"));
        model.setDisabled(flag(cursor, "IsDisabled"));
        model.setSynced(flag(cursor, "Synced"));
        model.setUpdatedAt(text(cursor, "UpdatedAt"));
        model.setUpdatedAtTimeIntervalSince1970(number(cursor, "UpdatedAtTimeIntervalSince1970"));
        return model;
    }

    /**
     * Keeps places reached through an enabled ActivityPlace row of the given activity; both
     * activity lookups share it so they apply the same link filter.
     */
    private static final String OF_ACTIVITY = "PlaceID IN (SELECT PlaceID FROM ActivityPlace WHERE ActivityID = ? AND IsDisabled = 0)";

    public List<Place> getByActivityID(String activityId) {
        return where(OF_ACTIVITY, activityId);
    }

    /** The places of the activity that are zones (have an outline). */
    public List<Place> getByActivityIDByPoligone(String activityId) {
        // A NULL Polygon is excluded as well, since NULL <> '' is not true.
        return where(OF_ACTIVITY + " AND Polygon <> ''", activityId);
    }

    public List<Place> getAllByAnchorPoint(String anchorPointId) {
        // Only enabled places at the anchor point; there is no activity filter here.
        return where("AnchorPointID = ? AND IsDisabled = 0", anchorPointId);
    }

    /**
     * The anchor points of the places of the enabled activities of one type and category: the
     * anchor point id (as categoryID) and how many of those places share it.
     */
    public List<ActivityCount> getByDistinctAnchorPonit(String activityType, String categoryId) {
        // Counting distinct PlaceID keeps a place linked to several matching activities from being
        // counted more than once: a place on two activities of the type and category gives two
        // joined rows but adds 1. Places with no anchor point are dropped, so no NULL group is
        // returned.
        android.database.Cursor cursor = db().rawQuery("SELECT P.AnchorPointID, COUNT(DISTINCT P.PlaceID) FROM Place P"
                + " JOIN ActivityPlace AP ON AP.PlaceID = P.PlaceID AND AP.IsDisabled = 0"
                + " JOIN Activity A ON A.ActivityID = AP.ActivityID"
                + " WHERE P.IsDisabled = 0 AND A.IsDisabled = 0 AND A.ActivityType = ? AND A.CategoryID = ?"
                + " AND P.AnchorPointID IS NOT NULL GROUP BY P.AnchorPointID", new String[]{activityType, categoryId});
        List<ActivityCount> anchorPoints = new ArrayList<>();
        while (cursor.moveToNext()) {
            ActivityCount anchorPoint = new ActivityCount();
            // The anchor point id is carried in the categoryID field of ActivityCount.
            anchorPoint.setCategoryID(cursor.getString(0));
            anchorPoint.setCount(cursor.getInt(1));
            anchorPoints.add(anchorPoint);
        }
        cursor.close();
        return anchorPoints;
    }

    /** Map markers: name, address and position of each place. */
    public JSONArray getJSONArray(List<Place> places) {
        // One marker per place, in the order of the list; an empty list gives an empty array.
        JSONArray markers = new JSONArray();
        for (Place place : places) {
            JSONObject marker = new JSONObject();
            try {
                marker.put("name", place.getName());
                marker.put("address", place.getFormattedAddress());
                marker.put("latitude", place.getLatitude());
                marker.put("longitude", place.getLongitude());
                marker.put("polygon", place.getPolygon());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            markers.put(marker);
        }
        return markers;
    }

    /** The places of the enabled activities of one category. */
    public List<Place> getByCategoryID(String categoryId) {
        // A place counts only if the place, its ActivityPlace link and the activity are all
        // enabled.
        return where("IsDisabled = 0 AND PlaceID IN (SELECT AP.PlaceID FROM ActivityPlace AP JOIN Activity A ON A.ActivityID = AP.ActivityID"
                + " WHERE AP.IsDisabled = 0 AND A.IsDisabled = 0 AND A.CategoryID = ?)", categoryId);
    }
}
