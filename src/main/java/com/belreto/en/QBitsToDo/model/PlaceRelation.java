/*
 * A mutable record linking one activity id to one place id, with disabled and synced flags and an
 * update time held both as text and as a long. It can be built empty and filled through setters,
 * or filled at once through the six-argument constructor, whose parameters follow the field order.
 */
package com.belreto.en.QBitsToDo.model;

/**
 * Links an activity to a place.
 */
public class PlaceRelation {

    private String activityId;
    private String placeId;
    private boolean disabled;
    private boolean synced;
    /**
     * The text and long forms of the update time are stored separately, and nothing here keeps
     * them in step.
     */
    private String updatedAt;
    private long updatedAtTimeIntervalSince1970;

    public PlaceRelation() {
    }

    /**
     * Copies each argument straight into its field with no checks, so null ids are stored as
     * given.
     */
    public PlaceRelation(String activityId, String placeId, boolean disabled, boolean synced, String updatedAt, long updatedAtTimeIntervalSince1970) {
        this.activityId = activityId;
        this.placeId = placeId;
        this.disabled = disabled;
        this.synced = synced;
        this.updatedAt = updatedAt;
        this.updatedAtTimeIntervalSince1970 = updatedAtTimeIntervalSince1970;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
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
