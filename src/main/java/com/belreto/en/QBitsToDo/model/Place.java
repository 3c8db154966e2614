/*
 * A mutable bean for one place. It holds ids that tie it to an anchor point and an activity, a
 * name and address, coordinates, an outline string, disabled and synced flags, and an update time
 * kept in two forms. It has only a no-argument constructor and plain getters and setters, so
 * callers fill it field by field, and no setter checks its value. Because it is Serializable, it
 * can travel as an Intent or Bundle extra.
 */
package com.belreto.en.QBitsToDo.model;

import java.io.Serializable;

/**
 * A place (or a zone of an anchor point); polygon holds the zone's outline, empty for a plain point.
 */
public class Place implements Serializable {

    private String placeID;
    private String anchorPointID;
    private String activityId;
    private String name;
    private String formattedAddress;
    /**
     * Latitude and longitude start at 0.0 until set, so an unfilled place reads as the point 0,0;
     * no range is enforced on either.
     */
    private double latitude;
    private double longitude;
    /**
     * The outline is stored as one opaque string and is never parsed here; a new instance holds
     * null until setPolygon is called.
     */
    private String polygon;
    private boolean disabled;
    private boolean synced;
    /**
     * The update time is kept as text and as a long; each has its own setter and nothing keeps the
     * two in step, so callers set both.
     */
    private String updatedAt;
    private long updatedAtTimeIntervalSince1970;

    public Place() {
    }

    public String getPlaceID() {
        return placeID;
    }

    public void setPlaceID(String placeID) {
        this.placeID = placeID;
    }

    public String getAnchorPointID() {
        return anchorPointID;
    }

    public void setAnchorPointID(String anchorPointID) {
        this.anchorPointID = anchorPointID;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public void setFormattedAddress(String formattedAddress) {
        this.formattedAddress = formattedAddress;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getPolygon() {
        return polygon;
    }

    public void setPolygon(String polygon) {
        this.polygon = polygon;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public boolean isSynced() {
        return synced;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public long getUpdatedAtTimeIntervalSince1970() {
        return updatedAtTimeIntervalSince1970;
    }

    public void setUpdatedAtTimeIntervalSince1970(long updatedAtTimeIntervalSince1970) {
        this.updatedAtTimeIntervalSince1970 = updatedAtTimeIntervalSince1970;
    }
}
