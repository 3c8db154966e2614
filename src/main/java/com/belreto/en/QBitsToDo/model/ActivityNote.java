/*
 * Holds one activity attachment as a mutable record and writes it out as a JSON object whose keys
 * are the field names in PascalCase. The full constructor and toJSONObject list the same
 * twenty-three values in the same order, so adding a field means updating both to keep them
 * aligned. Coordinates come in as doubles and are kept as floats. Download progress lives only in
 * memory and is neither a constructor argument nor a JSON key. getId and getRemoteKey return
 * noteID and remoteContentID under other names.
 */
package com.belreto.en.QBitsToDo.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An attachment of an activity (photo, audio, signature, text...), typed by noteTypeID.
 */
public class ActivityNote {

    private String noteID;
    private String activityID;
    private String userID;
    private String remoteContentID;
    private String contentPath;
    private String fileName;
    private String remoteThumbnailID;
    private String thumbnailPath;
    private String noteTypeID;
    /**
     * A float keeps about seven significant digits. Near 40 degrees one step is about 0.0000038
     * degrees, under half a metre, so finer input from the constructor's doubles is rounded.
     */
    private float latitude;
    private float longitude;
    private String createdBy;
    /**
     * Read through wasRead() rather than an isWasRead getter.
     */
    private boolean wasRead;
    /**
     * Any int is accepted; nothing here checks its range.
     */
    private int globalDeliveryStatus;
    /**
     * Read through hasUploadFailed(), whose name differs from the field's.
     */
    private boolean uploadHasFailed;
    private boolean disabled;
    private boolean synced;
    private String extraData1;
    private String extraData2;
    private String createdAt;
    /**
     * Kept beside createdAt with no setter tying them together, so the string and the number can
     * disagree. The same holds for the updatedAt pair.
     */
    private long createdAtTimeIntervalSince1970;
    private String updatedAt;
    private long updatedAtTimeIntervalSince1970;
    // Download progress shown on the note's grid cell; not stored.
    private transient int progress;

    public ActivityNote() {
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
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

    public boolean wasRead() {
        return wasRead;
    }

    public void setWasRead(boolean wasRead) {
        this.wasRead = wasRead;
    }

    public int getGlobalDeliveryStatus() {
        return globalDeliveryStatus;
    }

    public void setGlobalDeliveryStatus(int globalDeliveryStatus) {
        this.globalDeliveryStatus = globalDeliveryStatus;
    }

    public boolean hasUploadFailed() {
        return uploadHasFailed;
    }

    public void setUploadHasFailed(boolean uploadHasFailed) {
        this.uploadHasFailed = uploadHasFailed;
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

    public String getExtraData1() {
        return extraData1;
    }

    public void setExtraData1(String extraData1) {
        this.extraData1 = extraData1;
    }

    public String getExtraData2() {
        return extraData2;
    }

    public void setExtraData2(String extraData2) {
        this.extraData2 = extraData2;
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

    /**
     * Builds a fresh object on each call and puts the fields in a fixed order. With org.json a
     * null string value removes its key rather than writing null, so unset fields are simply
     * absent.
     */
    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("NoteID", noteID);
            json.put("ActivityID", activityID);
            json.put("UserID", userID);
            json.put("RemoteContentID", remoteContentID);
            json.put("ContentPath", contentPath);
            json.put("FileName", fileName);
            json.put("RemoteThumbnailID", remoteThumbnailID);
            json.put("ThumbnailPath", thumbnailPath);
            json.put("NoteTypeID", noteTypeID);
            // org.json refuses non-finite numbers. A NaN latitude throws JSONException here, the
            // catch prints it, and the object comes back with at most the nine keys NoteID through
            // NoteTypeID.
            json.put("Latitude", latitude);
            json.put("Longitude", longitude);
            json.put("CreatedBy", createdBy);
            // Booleans and ints cannot be null, so WasRead, GlobalDeliveryStatus, UploadHasFailed,
            // Disabled and Synced appear whenever the call gets this far, even when false or 0.
            json.put("WasRead", wasRead);
            json.put("GlobalDeliveryStatus", globalDeliveryStatus);
            json.put("UploadHasFailed", uploadHasFailed);
            json.put("Disabled", disabled);
            json.put("Synced", synced);
            json.put("ExtraData1", extraData1);
            json.put("ExtraData2", extraData2);
            json.put("CreatedAt", createdAt);
            // Written as a long, so an unset field still appears as 0.
            json.put("CreatedAtTimeIntervalSince1970", createdAtTimeIntervalSince1970);
            json.put("UpdatedAt", updatedAt);
            json.put("UpdatedAtTimeIntervalSince1970", updatedAtTimeIntervalSince1970);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Narrows the two coordinates to float and stores everything else as given; progress is not a
     * parameter and stays 0.
     */
    public ActivityNote(String noteID, String activityID, String userID, String remoteContentID, String contentPath,
                        String fileName, String remoteThumbnailID, String thumbnailPath, String noteTypeID,
                        double latitude, double longitude, String createdBy, boolean wasRead, int globalDeliveryStatus,
                        boolean uploadHasFailed, boolean disabled, boolean synced, String extraData1, String extraData2,
                        String createdAt, long createdAtTimeIntervalSince1970, String updatedAt,
                        long updatedAtTimeIntervalSince1970) {
        this.noteID = noteID;
        this.activityID = activityID;
        this.userID = userID;
        this.remoteContentID = remoteContentID;
        this.contentPath = contentPath;
        this.fileName = fileName;
        this.remoteThumbnailID = remoteThumbnailID;
        this.thumbnailPath = thumbnailPath;
        this.noteTypeID = noteTypeID;
        // The cast rounds to the nearest float. For example, 40.4167754 becomes a float that no
        // longer equals that double.
        this.latitude = (float) latitude;
        this.longitude = (float) longitude;
        this.createdBy = createdBy;
        this.wasRead = wasRead;
        this.globalDeliveryStatus = globalDeliveryStatus;
        this.uploadHasFailed = uploadHasFailed;
        this.disabled = disabled;
        this.synced = synced;
        this.extraData1 = extraData1;
        this.extraData2 = extraData2;
        this.createdAt = createdAt;
        this.createdAtTimeIntervalSince1970 = createdAtTimeIntervalSince1970;
        this.updatedAt = updatedAt;
        this.updatedAtTimeIntervalSince1970 = updatedAtTimeIntervalSince1970;
    }

    /**
     * Same value as getNoteID.
     */
    public String getId() {
        return noteID;
    }

    /** The attachment's key in the S3 bucket: its remote content id. */
    public String getRemoteKey() {
        return remoteContentID;
    }
}
