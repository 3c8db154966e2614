/*
 * A mutable record that joins one device control to one place by their ids, plus an id of its own.
 * It has a no-argument constructor and plain accessors; all three ids start null and nothing
 * checks them.
 */
package com.belreto.en.QBitsToDo.model;

/**
 * Places a device control at a place (an anchor point).
 */
public class PlaceDeviceControl {

    private String id;
    private String placeId;
    private String deviceControlID;

    public PlaceDeviceControl() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getDeviceControlID() {
        return deviceControlID;
    }

    public void setDeviceControlID(String deviceControlID) {
        this.deviceControlID = deviceControlID;
    }
}
