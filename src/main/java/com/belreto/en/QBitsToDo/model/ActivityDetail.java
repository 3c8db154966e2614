/*
 * Describes one row of a day's task list as a mutable bean with no logic. Each field holds what a
 * caller sets and nothing is derived. completed, closed, status and wasRead are independent, so a
 * row can be completed yet not closed. The date appears three ways (startDate, dateTime,
 * timestamp) with nothing keeping them in step. The no-argument constructor is the only one, so
 * rows are built field by field through setters.
 */
package com.belreto.en.QBitsToDo.model;

/**
 * One row of a day's task list: the activity with its list's icon and its unread note count.
 */
public class ActivityDetail {

    private String activityID;
    private String categoryID;
    /**
     * Stored beside categoryID with no check that the two are related.
     */
    private String parentCategoryID;
    private String moduleID;
    private String title;
    private String description;
    private String startDate;
    /**
     * A name only; nothing here resolves it to an image.
     */
    private String iconName;
    private String statusDescription;
    private String tagId;
    private boolean completed;
    /**
     * Like activityType, status and viewType below, a primitive int that reads 0 until set, so 0
     * cannot be told apart from a value never assigned.
     */
    private int priority;
    private int activityType;
    private int status;
    /**
     * A count held on the row itself; it is not recomputed when wasRead changes.
     */
    private long badgeCount;
    private boolean wasRead;
    private int viewType;
    /**
     * A plain long with no unit enforced here, and not derived from startDate or dateTime.
     */
    private long timestamp;
    /**
     * Separate from completed; setting one leaves the other as it was.
     */
    private boolean closed;
    private String dateTime;
    /** The link of a calendar event's row: the event's location. */
    private String url;

    public ActivityDetail() {
    }

    public String getActivityID() {
        return activityID;
    }

    public void setActivityID(String activityID) {
        this.activityID = activityID;
    }

    public String getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    public String getParentCategoryID() {
        return parentCategoryID;
    }

    public void setParentCategoryID(String parentCategoryID) {
        this.parentCategoryID = parentCategoryID;
    }

    public String getModuleID() {
        return moduleID;
    }

    public void setModuleID(String moduleID) {
        this.moduleID = moduleID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    public void setStatusDescription(String statusDescription) {
        this.statusDescription = statusDescription;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getBadgeCount() {
        return badgeCount;
    }

    public void setBadgeCount(long badgeCount) {
        this.badgeCount = badgeCount;
    }

    /**
     * The getter keeps the field name, hence isWasRead here rather than wasRead() as in
     * ActivityNote.
     */
    public boolean isWasRead() {
        return wasRead;
    }

    public void setWasRead(boolean wasRead) {
        this.wasRead = wasRead;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
