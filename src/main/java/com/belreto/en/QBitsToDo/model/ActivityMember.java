/*
 * Records one member of a shared task as a mutable bean with no logic. The ten-argument
 * constructor assigns every field, and the setters change them one at a time.
 */
package com.belreto.en.QBitsToDo.model;

/**
 * A person a task is shared with. status 9999 marks the member who delivers (the owner).
 */
public class ActivityMember {

    private String memberId;
    private String activityId;
    /**
     * userId and contactId are both kept; nothing here requires either one or checks that they
     * refer to the same person.
     */
    private String userId;
    private String contactId;
    private String name;
    private String memberJID;
    /**
     * Any int is accepted. The 9999 owner value is neither enforced nor checked here, so several
     * members could carry it.
     */
    private int status;
    /**
     * Primitive flag, false after the no-argument constructor.
     */
    private boolean disabled;
    private String updatedAt;
    /**
     * A primitive long, so it reads 0 when not set, unlike ActivityBilling's nullable Long. It is
     * not derived from updatedAt, so the two can disagree.
     */
    private long updatedAtTimeIntervalSince1970;

    public ActivityMember() {
    }

    /**
     * Takes arguments in field order and stores them unchanged, nulls included.
     */
    public ActivityMember(String memberId, String activityId, String userId, String contactId, String name, String memberJID, int status, boolean disabled, String updatedAt, long updatedAtTimeIntervalSince1970) {
        this.memberId = memberId;
        this.activityId = activityId;
        this.userId = userId;
        this.contactId = contactId;
        this.name = name;
        this.memberJID = memberJID;
        this.status = status;
        this.disabled = disabled;
        this.updatedAt = updatedAt;
        this.updatedAtTimeIntervalSince1970 = updatedAtTimeIntervalSince1970;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMemberJID() {
        return memberJID;
    }

    public void setMemberJID(String memberJID) {
        this.memberJID = memberJID;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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
