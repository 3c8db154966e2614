/*
 * Holds one category as a mutable Serializable bean, filled through setters after the no-argument
 * constructor. A field left unset keeps its default: null for text, 0 for numbers and false for
 * flags.
 */
package com.belreto.en.QBitsToDo.model;

import java.io.Serializable;

/**
 * A list (category) of activities; activityId is the activity that holds the list.
 */
public class Category implements Serializable {

    private String categoryId;
    private String activityId;
    private String name;
    private String iconName;
    /**
     * activityType and projectProgress are stored exactly as given, with no range check on the int
     * or the float.
     */
    private int activityType;
    private float projectProgress;
    /**
     * wasRead and disabled both start false, so a category built here reads as unread and enabled
     * until set otherwise.
     */
    private boolean wasRead;
    private boolean disabled;
    /**
     * The update time is kept both as text and as a long. Their setters are independent, so
     * changing one leaves the other stale unless both are called.
     */
    private String updatedAt;
    private long updatedAtTimeIntervalSince1970;

    public Category() {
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

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public float getProjectProgress() {
        return projectProgress;
    }

    public void setProjectProgress(float projectProgress) {
        this.projectProgress = projectProgress;
    }

    public boolean isWasRead() {
        return wasRead;
    }

    public void setWasRead(boolean wasRead) {
        this.wasRead = wasRead;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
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
