/*
 * Holds one history entry of an activity as a plain bean with a no-argument constructor and a
 * getter and setter per field. Nothing is checked, so every field starts null until its setter is
 * called.
 */
package com.belreto.en.QBitsToDo.model;

/**
 * An entry of an activity's history.
 */
public class ActivityRecord {

    private String recordId;
    private String activityId;
    private String typeId;
    private String createdAt;
    /**
     * Unlike createdAt, which is text, the update time is a boxed Long, so it stays null, not 0,
     * when its setter is never called.
     */
    private Long updatedAt;

    public ActivityRecord() {
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public Long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
