/*
 * Holds one chat message as a mutable bean, built either with the full constructor or field by
 * field through setters. Each of the four times (created, updated, delivered, displayed) is kept
 * as a String paired with a long, and nothing here keeps a pair in step. The read and mine flags
 * and the int status are stored as given, with no checks.
 */
package com.belreto.en.QBitsToDo.model;

/**
 * A chat message of an activity's room.
 */
public class MiniChatMessage {

    private String messageId;
    /**
     * itemId and activityId are separate free-text identifiers; neither is checked against the
     * other or against messageId.
     */
    private String itemId;
    private String activityId;
    /**
     * room, userJid and userName are stored as passed, and nothing here ties the sender's name to
     * its JID.
     */
    private String room;
    private String userJid;
    private String userName;
    private String text;
    private String createdAt;
    /**
     * This is the numeric form of createdAt; a message made with the empty constructor has 0 here
     * and null in the string.
     */
    private long createdAtTimeIntervalSince1970;
    private String updatedAt;
    private long updatedAtTimeIntervalSince1970;
    /**
     * deliveredAt and displayedAt, with their longs, stay null and 0 on a message made with the
     * empty constructor, and setting a String does not set its long.
     */
    private String deliveredAt;
    private long deliveredAtTimeIntervalSince1970;
    private String displayedAt;
    private long displayedAtTimeIntervalSince1970;
    /**
     * read and mine default to false, and status to 0, when the empty constructor is used.
     */
    private boolean read;
    private boolean mine;
    private int status;

    public MiniChatMessage() {
    }

    /**
     * Takes eighteen arguments in field order. Many neighbours share a type, such as the seven
     * leading Strings and the four String and long time pairs, so swapped arguments still compile
     * and land in the wrong fields.
     */
    public MiniChatMessage(String messageId, String itemId, String activityId, String room, String userJid, String userName, String text, String createdAt, long createdAtTimeIntervalSince1970, String updatedAt, long updatedAtTimeIntervalSince1970, String deliveredAt, long deliveredAtTimeIntervalSince1970, String displayedAt, long displayedAtTimeIntervalSince1970, boolean read, boolean mine, int status) {
        this.messageId = messageId;
        this.itemId = itemId;
        this.activityId = activityId;
        this.room = room;
        this.userJid = userJid;
        this.userName = userName;
        this.text = text;
        this.createdAt = createdAt;
        this.createdAtTimeIntervalSince1970 = createdAtTimeIntervalSince1970;
        this.updatedAt = updatedAt;
        this.updatedAtTimeIntervalSince1970 = updatedAtTimeIntervalSince1970;
        this.deliveredAt = deliveredAt;
        this.deliveredAtTimeIntervalSince1970 = deliveredAtTimeIntervalSince1970;
        this.displayedAt = displayedAt;
        this.displayedAtTimeIntervalSince1970 = displayedAtTimeIntervalSince1970;
        this.read = read;
        this.mine = mine;
        this.status = status;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getUserJid() {
        return userJid;
    }

    public void setUserJid(String userJid) {
        this.userJid = userJid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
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

    /**
     * Setting a long leaves its String partner unchanged, so a caller updating a time must call
     * both setters.
     */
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

    public String getDeliveredAt() {
        return deliveredAt;
    }

    public void setDeliveredAt(String deliveredAt) {
        this.deliveredAt = deliveredAt;
    }

    public long getDeliveredAtTimeIntervalSince1970() {
        return deliveredAtTimeIntervalSince1970;
    }

    public void setDeliveredAtTimeIntervalSince1970(long deliveredAtTimeIntervalSince1970) {
        this.deliveredAtTimeIntervalSince1970 = deliveredAtTimeIntervalSince1970;
    }

    public String getDisplayedAt() {
        return displayedAt;
    }

    public void setDisplayedAt(String displayedAt) {
        this.displayedAt = displayedAt;
    }

    public long getDisplayedAtTimeIntervalSince1970() {
        return displayedAtTimeIntervalSince1970;
    }

    public void setDisplayedAtTimeIntervalSince1970(long displayedAtTimeIntervalSince1970) {
        this.displayedAtTimeIntervalSince1970 = displayedAtTimeIntervalSince1970;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isMine() {
        return mine;
    }

    public void setMine(boolean mine) {
        this.mine = mine;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Any int is accepted; the class gives no meaning to status values.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
