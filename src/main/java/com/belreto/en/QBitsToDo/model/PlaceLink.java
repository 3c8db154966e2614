/*
 * A mutable pair of ids, a place and the id it is linked to, filled through setters after the
 * no-argument constructor; both start null.
 */
package com.belreto.en.QBitsToDo.model;

/**
 * Links a place to a theme (tema).
 */
public class PlaceLink {

    private String placeId;
    private String linkedId;

    public PlaceLink() {
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getLinkedId() {
        return linkedId;
    }

    public void setLinkedId(String linkedId) {
        this.linkedId = linkedId;
    }
}
