/*
 * Holds one member's acceptance status for one shared note as a mutable bean. It has an empty
 * constructor with setters, and a constructor taking every field in declaration order. Its update
 * time is stored as text and as a primitive number, and nothing keeps the two consistent.
 */
package com.belreto.en.QBitsToDo.model;

/**
 * Whether one member accepted a shared note (9999 for the creator).
 */
public class AcceptanceStatusSharedNote {

    private String acceptanceStatusID;
    private String activityId;
    private String noteId;
    private String memberId;
    /**
     * An int code with no checks; any value is stored as given.
     */
    private int status;
    private String updatedAt;
    /**
     * Primitive long, so an unset value reads as 0, never null; code can't tell "unset" from zero.
     */
    private long updatedAtTimeIntervalSince1970;

    /**
     * Leaves the strings null, status 0 and the numeric time 0 until the setters run.
     */
    public AcceptanceStatusSharedNote() {
    }

    /**
     * Positional: acceptanceStatusID, activityId, noteId and memberId are all Strings, so swapping
     * two of them compiles silently.
     */
    public AcceptanceStatusSharedNote(String acceptanceStatusID, String activityId, String noteId, String memberId, int status, String updatedAt, long updatedAtTimeIntervalSince1970) {
        this.acceptanceStatusID = acceptanceStatusID;
        this.activityId = activityId;
        this.noteId = noteId;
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

    public String getNoteId() {
        return noteId;
    }

    public void setNoteId(String noteId) {
        this.noteId = noteId;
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
     * Returns 0 for a status built with the empty constructor and never updated.
     */
    public long getUpdatedAtTimeIntervalSince1970() {
        return updatedAtTimeIntervalSince1970;
    }

    public void setUpdatedAtTimeIntervalSince1970(long updatedAtTimeIntervalSince1970) {
        this.updatedAtTimeIntervalSince1970 = updatedAtTimeIntervalSince1970;
    }
}
