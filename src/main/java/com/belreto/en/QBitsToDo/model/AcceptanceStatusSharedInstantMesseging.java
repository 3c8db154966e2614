/*
 * Holds one member's read status for one chat message as a mutable bean. It has an empty
 * constructor with setters, and a constructor taking every field in declaration order. The update
 * time is kept twice, as text and as a number, and the setters never keep the two in step.
 */
package com.belreto.en.QBitsToDo.model;

/**
 * Whether one member read a chat message (9999 for the sender).
 */
public class AcceptanceStatusSharedInstantMesseging {

    private String acceptanceStatusID;
    private String activityId;
    private String messageId;
    private String memberId;
    /**
     * An int code with no checks; any value is stored as given.
     */
    private int status;
    private String updatedAt;
    /**
     * Boxed Long, unlike the primitive long in AcceptanceStatusSharedNote, so it can be null.
     */
    private Long updatedAtTimeIntervalSince1970;

    /**
     * Leaves the strings and the Long null and status 0 until the setters run.
     */
    public AcceptanceStatusSharedInstantMesseging() {
    }

    /**
     * Positional: acceptanceStatusID, activityId, messageId and memberId are all Strings, so
     * swapping two of them compiles silently.
     */
    public AcceptanceStatusSharedInstantMesseging(String acceptanceStatusID, String activityId, String messageId, String memberId, int status, String updatedAt, Long updatedAtTimeIntervalSince1970) {
        this.acceptanceStatusID = acceptanceStatusID;
        this.activityId = activityId;
        this.messageId = messageId;
        this.memberId = memberId;
        this.status = status;
        this.updatedAt = updatedAt;
        this.updatedAtTimeIntervalSince1970 = updatedAtTimeIntervalSince1970;
    }

    public String getAcceptanceStatusID() {
        return acceptanceStatusID;
    }

    public void setAcceptanceStatusID(String acceptanceStatusID) {
        this.acceptanceStatusID = acceptanceStatusID;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Unboxing this into a long throws NullPointerException when it was never set.
     */
    public Long getUpdatedAtTimeIntervalSince1970() {
        return updatedAtTimeIntervalSince1970;
    }

    public void setUpdatedAtTimeIntervalSince1970(Long updatedAtTimeIntervalSince1970) {
        this.updatedAtTimeIntervalSince1970 = updatedAtTimeIntervalSince1970;
    }
}
