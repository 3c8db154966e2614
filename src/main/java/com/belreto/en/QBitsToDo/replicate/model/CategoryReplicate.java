/*
 * Mutable record for one list of an activity. It is created with the no-arg constructor and then
 * filled with setters, and each getter returns the last value set. Strings start null and the long
 * starts at 0.
 */
package com.belreto.en.QBitsToDo.replicate.model;

/**
 * A list of an activity as the replication sends it.
 */
public class CategoryReplicate {

    private String categoryId;
    private String activityId;
    private String name;
    private String updatedAt;
    /**
     * Kept apart from updatedAt: setting one does not touch the other. A caller that wants both to
     * describe the same moment must set both.
     */
    private long updatedAtTimeIntervalSince1970;

    public CategoryReplicate() {
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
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
