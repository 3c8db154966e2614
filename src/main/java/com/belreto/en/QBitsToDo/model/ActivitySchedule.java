/*
 * Holds one schedule of an activity as a mutable bean, filled either by the full constructor or by
 * the no-argument one plus setters. Each time is kept twice, as a String and as a long, and
 * nothing here keeps the two in step, so code that changes one must also set the other. Three
 * booleans carry the schedule's state: disabled, synced and notified.
 */
package com.belreto.en.QBitsToDo.model;

/**
 * When an activity takes place and repeats.
 */
public class ActivitySchedule {

    private String scheduleId;
    private String activityId;
    private String startDate;
    /**
     * This is the numeric form of startDate; the constructor and setter store it as given, with no
     * check against the string.
     */
    private long startDateTimeIntervalSince1970;
    private String recurrence;
    private int interval;
    /**
     * interval and weekDays are plain ints stored without a range check; a schedule built with the
     * empty constructor has both at 0.
     */
    private int weekDays;
    /**
     * The end of the repetition, as a long. It is 0 when the empty constructor is used and is
     * never compared with the start here.
     */
    private long untilTimeIntervalSince1970;
    private boolean disabled;
    private boolean synced;
    private boolean notified;
    private String updatedAt;
    private long updatedAtTimeIntervalSince1970;

    /**
     * Leaves the strings null, the numbers 0 and all three flags false, so a new schedule reads as
     * enabled, unsynced and not notified until setters change it.
     */
    public ActivitySchedule() {
    }

    /**
     * Takes its thirteen arguments in field order. Neighbours share types, such as the three
     * leading Strings and the three booleans, so swapped arguments still compile and land in the
     * wrong fields.
     */
    public ActivitySchedule(String scheduleId, String activityId, String startDate, long startDateTimeIntervalSince1970, String recurrence, int interval, int weekDays, long untilTimeIntervalSince1970, boolean disabled, boolean synced, boolean notified, String updatedAt, long updatedAtTimeIntervalSince1970) {
        this.scheduleId = scheduleId;
        this.activityId = activityId;
        this.startDate = startDate;
        this.startDateTimeIntervalSince1970 = startDateTimeIntervalSince1970;
        this.recurrence = recurrence;
        this.interval = interval;
        this.weekDays = weekDays;
        this.untilTimeIntervalSince1970 = untilTimeIntervalSince1970;
        this.disabled = disabled;
        this.synced = synced;
        this.notified = notified;
        this.updatedAt = updatedAt;
        this.updatedAtTimeIntervalSince1970 = updatedAtTimeIntervalSince1970;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public long getStartDateTimeIntervalSince1970() {
        return startDateTimeIntervalSince1970;
    }

    public void setStartDateTimeIntervalSince1970(long startDateTimeIntervalSince1970) {
        this.startDateTimeIntervalSince1970 = startDateTimeIntervalSince1970;
    }

    public String getRecurrence() {
        return recurrence;
    }

    public void setRecurrence(String recurrence) {
        this.recurrence = recurrence;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getWeekDays() {
        return weekDays;
    }

    public void setWeekDays(int weekDays) {
        this.weekDays = weekDays;
    }

    public long getUntilTimeIntervalSince1970() {
        return untilTimeIntervalSince1970;
    }

    public void setUntilTimeIntervalSince1970(long untilTimeIntervalSince1970) {
        this.untilTimeIntervalSince1970 = untilTimeIntervalSince1970;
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

    public boolean isNotified() {
        return notified;
    }

    public void setNotified(boolean notified) {
        this.notified = notified;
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
