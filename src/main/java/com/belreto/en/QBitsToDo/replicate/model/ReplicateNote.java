/*
 * Mutable record for one note, created empty and then filled with setters; each getter returns the
 * last value set. Strings start null and numbers start at 0. Identifiers, file paths, position,
 * five status columns and two timestamps each sit in their own field, and nothing in the class
 * links one field to another or derives one value from another.
 */
package com.belreto.en.QBitsToDo.replicate.model;

/**
 * A note as the replication sends it: the status columns as stored numbers.
 */
public class ReplicateNote {

    /**
     * These three identifiers are opaque strings, passed through exactly as given.
     */
    private String noteID;
    private String activityID;
    private String userID;
    /**
     * The remote id and the local path of the content are set separately, so a note can carry one
     * without the other. The thumbnail pair below works the same way.
     */
    private String remoteContentID;
    private String contentPath;
    private String fileName;
    private String remoteThumbnailID;
    private String thumbnailPath;
    private String noteTypeID;
    /**
     * Stored as float, which keeps about seven significant digits. A coordinate near 40 degrees is
     * held in steps of about 4e-6 degrees, under half a metre of latitude.
     */
    private float latitude;
    private float longitude;
    /**
     * createdBy is its own string, separate from userID; neither is set from the other.
     */
    private String createdBy;
    /**
     * These five columns are ints rather than booleans, so any number passes through unchanged. A
     * new note has 0 in each until it is set.
     */
    private int wasRead;
    private int globalDeliveryStatus;
    private int uploadHasFailed;
    private int isDisabled;
    private int synced;
    /**
     * The string and long forms of each timestamp are independent fields: setCreatedAt leaves
     * createdAtTimeIntervalSince1970 untouched, and the updatedAt pair behaves the same. Set both
     * forms whenever they should agree.
     */
    private String createdAt;
    private long createdAtTimeIntervalSince1970;
    private String updatedAt;
    private long updatedAtTimeIntervalSince1970;

    /**
     * No-arg constructor, so a note can be made empty and filled afterwards, field by field.
     */
    public ReplicateNote() {
    }

    public String getNoteID() {
        return noteID;
    }

    public void setNoteID(String noteID) {
        this.noteID = noteID;
    }

    public String getActivityID() {
        return activityID;
    }

    public void setActivityID(String activityID) {
        this.activityID = activityID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getRemoteContentID() {
        return remoteContentID;
    }

    public void setRemoteContentID(String remoteContentID) {
        this.remoteContentID = remoteContentID;
    }

    public String getContentPath() {
        return contentPath;
    }

    public void setContentPath(String contentPath) {
        this.contentPath = contentPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getRemoteThumbnailID() {
        return remoteThumbnailID;
    }

    public void setRemoteThumbnailID(String remoteThumbnailID) {
        this.remoteThumbnailID = remoteThumbnailID;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public String getNoteTypeID() {
        return noteTypeID;
    }

    public void setNoteTypeID(String noteTypeID) {
        this.noteTypeID = noteTypeID;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public int getWasRead() {
        return wasRead;
    }

    public void setWasRead(int wasRead) {
        this.wasRead = wasRead;
    }

    public int getGlobalDeliveryStatus() {
        return globalDeliveryStatus;
    }

    public void setGlobalDeliveryStatus(int globalDeliveryStatus) {
        this.globalDeliveryStatus = globalDeliveryStatus;
    }

    public int getUploadHasFailed() {
        return uploadHasFailed;
    }

    public void setUploadHasFailed(int uploadHasFailed) {
        this.uploadHasFailed = uploadHasFailed;
    }

    public int getIsDisabled() {
        return isDisabled;
    }

    public void setIsDisabled(int isDisabled) {
        this.isDisabled = isDisabled;
    }

    public int getSynced() {
        return synced;
    }

    public void setSynced(int synced) {
        this.synced = synced;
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

    public long getUpdatedAtTimeIntervalSince1970() {
        return updatedAtTimeIntervalSince1970;
    }

    public void setUpdatedAtTimeIntervalSince1970(long updatedAtTimeIntervalSince1970) {
        this.updatedAtTimeIntervalSince1970 = updatedAtTimeIntervalSince1970;
    }
}
