/*
 * Stores one member's rights on an activity as a mutable bean. The twelve-argument constructor
 * assigns every field unchanged, and nothing here interprets them. rights and mask are separate
 * ints, and no method combines them or tests a bit, so deciding whether an action is allowed
 * happens wherever the values are read.
 */
package com.belreto.en.QBitsToDo.model;

/**
 * The rights one member has on an activity; mask is the bit mask of allowed actions.
 */
public class ActivityPermissions {

    private String permissionID;
    private String activityId;
    /**
     * memberId and userId are kept side by side; nothing checks that both are set or that they
     * match.
     */
    private String memberId;
    private String userId;
    private int rights;
    /**
     * Any int is stored, negatives included. As a 32-bit int the mask can hold at most 32 distinct
     * flags.
     */
    private int mask;
    private int status;
    /**
     * level and depth are plain ints with no range check, and nothing here relates one to the
     * other.
     */
    private int level;
    private int depth;
    /**
     * False after the no-argument constructor; no setter flips it as a side effect of another
     * change.
     */
    private boolean synced;
    private String updatedAt;
    /**
     * A primitive long, 0 when unset, and not derived from updatedAt.
     */
    private long updatedAtTimeIntervalSince1970;

    public ActivityPermissions() {
    }

    public ActivityPermissions(String permissionID, String activityId, String memberId, String userId, int rights, int mask, int status, int level, int depth, boolean synced, String updatedAt, long updatedAtTimeIntervalSince1970) {
        this.permissionID = permissionID;
        this.activityId = activityId;
        this.memberId = memberId;
        this.userId = userId;
        this.rights = rights;
        this.mask = mask;
        this.status = status;
        this.level = level;
        this.depth = depth;
        this.synced = synced;
        this.updatedAt = updatedAt;
        this.updatedAtTimeIntervalSince1970 = updatedAtTimeIntervalSince1970;
    }

    public String getPermissionID() {
        return permissionID;
    }

    public void setPermissionID(String permissionID) {
        this.permissionID = permissionID;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getRights() {
        return rights;
    }

    public void setRights(int rights) {
        this.rights = rights;
    }

    public int getMask() {
        return mask;
    }

    public void setMask(int mask) {
        this.mask = mask;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public boolean isSynced() {
        return synced;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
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
