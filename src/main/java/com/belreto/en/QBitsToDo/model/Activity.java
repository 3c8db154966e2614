/*
 * Carries one task, visit or list item between the local database and the screens. It is a plain
 * bean: an empty constructor, a constructor taking every field in declaration order, and one
 * unchecked getter and setter per field. The list screen reads categoryID to group items, and
 * title and completed to draw each row. The list cleaner reads completed and the first 19
 * characters of startDate to choose what to delete.
 */
package com.belreto.en.QBitsToDo.model;

import java.io.Serializable;

/**
 * A task, visit or list item. Its start date is stored as ISO text (yyyy-MM-ddTHH:mm:ss), which the
 * day queries of ActivityTable read by its year, month and day parts.
 */
public class Activity implements Serializable {

    /**
     * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing
     * or retyping a field makes copies serialized before the change fail to read back.
     */
    private String channelID;
    /**
     * Items are fetched per list by category id; this field ties an item to its list.
     */
    private String categoryID;
    private String activityID;
    private String moduleID;
    private String internalModuleID;
    private String createdBy;
    private String ownerID;
    /**
     * Shown after the check or bullet mark in the list screen's rows.
     */
    private String title;
    private String descriptionToShow;
    private String textNotes;
    private String description;
    /**
     * Picks the check mark or the bullet in the list screen. The cleaner deletes only completed
     * items unless its debug switch is on.
     */
    private boolean completed;
    /**
     * The cleaner skips an item whose text is null or shorter than 19 characters, or whose first
     * 19 don't parse as yyyy-MM-dd'T'HH:mm:ss. Anything after the 19th character, such as a zone
     * suffix, is ignored.
     */
    private String startDate;
    /**
     * Each date has a text form and a numeric form. The setters update only one, so a change needs
     * both set to stay consistent.
     */
    private long startDateTimeIntervalSince1970;
    private String endDate;
    private long endDateTimeIntervalSince1970;
    /**
     * Held as a float; nothing here ties it to the start and end dates.
     */
    private float duration;
    private int priority;
    /**
     * The name is spelled this way in the getter and setter too, so anything mapping fields by
     * name must use the same spelling.
     */
    private String completitionDate;
    private String location;
    private int activityType;
    private String categoryName;
    /**
     * A float with no range check; any value, negatives included, is stored as given.
     */
    private float projectProgress;
    private boolean allDay;
    private String reminder;
    private int status;
    private boolean wasRead;
    private boolean disabled;
    private boolean synced;
    /**
     * depth and position are plain stored ints; nothing here orders or nests items by them.
     */
    private int depth;
    private int position;
    private String numericalMapping;
    /**
     * A stored count, not computed from the items, so it only changes when the setter is called.
     */
    private int itemCount;
    private boolean activityIsDetached;
    private boolean shared;
    /**
     * Held as text; nothing in this class links it to another Activity object.
     */
    private String parentActivityID;
    private boolean first;
    private boolean template;
    private String createdAt;
    private long createdAtTimeIntervalSince1970;
    private String updatedAt;
    private long updatedAtTimeIntervalSince1970;

    /**
     * Leaves every String null, every number 0 and every boolean false, so startDate is null and
     * the cleaner skips the item until it is set.
     */
    public Activity() {
    }

    /**
     * Positional, with most parameters typed String or boolean. Swapping two neighbours of the
     * same type, such as startDate and endDate, compiles without error and stores the values in
     * the wrong fields.
     */
    public Activity(String channelID, String categoryID, String activityID, String moduleID, String internalModuleID, String createdBy, String ownerID, String title, String descriptionToShow, String textNotes, String description, boolean completed, String startDate, long startDateTimeIntervalSince1970, String endDate, long endDateTimeIntervalSince1970, float duration, int priority, String completitionDate, String location, int activityType, String categoryName, float projectProgress, boolean allDay, String reminder, int status, boolean wasRead, boolean disabled, boolean synced, int depth, int position, String numericalMapping, int itemCount, boolean activityIsDetached, boolean shared, String parentActivityID, boolean first, boolean template, String createdAt, long createdAtTimeIntervalSince1970, String updatedAt, long updatedAtTimeIntervalSince1970) {
        this.channelID = channelID;
        this.categoryID = categoryID;
        this.activityID = activityID;
        this.moduleID = moduleID;
        this.internalModuleID = internalModuleID;
        this.createdBy = createdBy;
        this.ownerID = ownerID;
        this.title = title;
        this.descriptionToShow = descriptionToShow;
        this.textNotes = textNotes;
        this.description = description;
        this.completed = completed;
        this.startDate = startDate;
        this.startDateTimeIntervalSince1970 = startDateTimeIntervalSince1970;
        this.endDate = endDate;
        this.endDateTimeIntervalSince1970 = endDateTimeIntervalSince1970;
        this.duration = duration;
        this.priority = priority;
        this.completitionDate = completitionDate;
        this.location = location;
        this.activityType = activityType;
        this.categoryName = categoryName;
        this.projectProgress = projectProgress;
        this.allDay = allDay;
        this.reminder = reminder;
        this.status = status;
        this.wasRead = wasRead;
        this.disabled = disabled;
        this.synced = synced;
        this.depth = depth;
        this.position = position;
        this.numericalMapping = numericalMapping;
        this.itemCount = itemCount;
        this.activityIsDetached = activityIsDetached;
        this.shared = shared;
        this.parentActivityID = parentActivityID;
        this.first = first;
        this.template = template;
        this.createdAt = createdAt;
        this.createdAtTimeIntervalSince1970 = createdAtTimeIntervalSince1970;
        this.updatedAt = updatedAt;
        this.updatedAtTimeIntervalSince1970 = updatedAtTimeIntervalSince1970;
    }

    public String getChannelID() {
        return channelID;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public String getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    public String getActivityID() {
        return activityID;
    }

    public void setActivityID(String activityID) {
        this.activityID = activityID;
    }

    public String getModuleID() {
        return moduleID;
    }

    public void setModuleID(String moduleID) {
        this.moduleID = moduleID;
    }

    public String getInternalModuleID() {
        return internalModuleID;
    }

    public void setInternalModuleID(String internalModuleID) {
        this.internalModuleID = internalModuleID;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getOwnerID() {
        return ownerID;
    }

    public void setOwnerID(String ownerID) {
        this.ownerID = ownerID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescriptionToShow() {
        return descriptionToShow;
    }

    public void setDescriptionToShow(String descriptionToShow) {
        this.descriptionToShow = descriptionToShow;
    }

    public String getTextNotes() {
        return textNotes;
    }

    public void setTextNotes(String textNotes) {
        this.textNotes = textNotes;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    /**
     * Returns the raw text; callers parse it themselves, as the cleaner does with its first 19
     * characters.
     */
    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * Read apart from getStartDate; the two can disagree if only one was set.
     */
    public long getStartDateTimeIntervalSince1970() {
        return startDateTimeIntervalSince1970;
    }

    public void setStartDateTimeIntervalSince1970(long startDateTimeIntervalSince1970) {
        this.startDateTimeIntervalSince1970 = startDateTimeIntervalSince1970;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public long getEndDateTimeIntervalSince1970() {
        return endDateTimeIntervalSince1970;
    }

    public void setEndDateTimeIntervalSince1970(long endDateTimeIntervalSince1970) {
        this.endDateTimeIntervalSince1970 = endDateTimeIntervalSince1970;
    }

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Returns the value stored under the misspelled name, exactly as set.
     */
    public String getCompletitionDate() {
        return completitionDate;
    }

    public void setCompletitionDate(String completitionDate) {
        this.completitionDate = completitionDate;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public float getProjectProgress() {
        return projectProgress;
    }

    public void setProjectProgress(float projectProgress) {
        this.projectProgress = projectProgress;
    }

    public boolean isAllDay() {
        return allDay;
    }

    public void setAllDay(boolean allDay) {
        this.allDay = allDay;
    }

    public String getReminder() {
        return reminder;
    }

    public void setReminder(String reminder) {
        this.reminder = reminder;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * By the JavaBeans is-prefix rule, this getter names the property "wasRead".
     */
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

    public boolean isSynced() {
        return synced;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getNumericalMapping() {
        return numericalMapping;
    }

    public void setNumericalMapping(String numericalMapping) {
        this.numericalMapping = numericalMapping;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    /**
     * By the same is-prefix rule, this names the property "activityIsDetached".
     */
    public boolean isActivityIsDetached() {
        return activityIsDetached;
    }

    public void setActivityIsDetached(boolean activityIsDetached) {
        this.activityIsDetached = activityIsDetached;
    }

    public boolean isShared() {
        return shared;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public String getParentActivityID() {
        return parentActivityID;
    }

    public void setParentActivityID(String parentActivityID) {
        this.parentActivityID = parentActivityID;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public boolean isTemplate() {
        return template;
    }

    public void setTemplate(boolean template) {
        this.template = template;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public long getCreatedAtTimeIntervalSince1970() {
        return createdAtTimeIntervalSince1970;
    }

    public void setCreatedAtTimeIntervalSince1970(long createdAtTimeIntervalSince1970) {
        this.createdAtTimeIntervalSince1970 = createdAtTimeIntervalSince1970;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Returns 0 when never set, the same as a zero time.
     */
    public long getUpdatedAtTimeIntervalSince1970() {
        return updatedAtTimeIntervalSince1970;
    }

    public void setUpdatedAtTimeIntervalSince1970(long updatedAtTimeIntervalSince1970) {
        this.updatedAtTimeIntervalSince1970 = updatedAtTimeIntervalSince1970;
    }
}
