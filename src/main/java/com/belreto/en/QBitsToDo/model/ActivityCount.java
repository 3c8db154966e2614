/*
 * Carries one count result, tagged by note type and category, and turns it into a small JSON
 * object.
 */
package com.belreto.en.QBitsToDo.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One count row of a query: the count, and the note type or category it belongs to.
 */
public class ActivityCount {

    private int count;
    private String noteTypeID;
    private String categoryID;

    public ActivityCount() {
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getNoteTypeID() {
        return noteTypeID;
    }

    public void setNoteTypeID(String noteTypeID) {
        this.noteTypeID = noteTypeID;
    }

    public String getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    /**
     * Writes only Count and NoteTypeID and leaves categoryID out. With org.json, a null noteTypeID
     * removes the key instead of writing null. A JSONException is printed, and the partly filled
     * object is still returned.
     */
    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("Count", count);
            json.put("NoteTypeID", noteTypeID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
