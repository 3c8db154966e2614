/*
 * Keeps one activity's badge counts as plain longs, all zero after the no-argument constructor,
 * and derives the few combined figures the badges need. hasPendingItems is true exactly when
 * getUnreadCount() plus getPendingCount() is above zero. Overdue, updated, item, share, place and
 * check-in counts play no part in it.
 */
package com.belreto.en.QBitsToDo.model;

/**
 * The badge counts of one activity.
 */
public class ActivityCounters {

    private long noteCount;
    private long unreadNoteCount;
    private long messageCount;
    private long unreadMessageCount;
    private long listCount;
    private long unreadListCount;
    private long shareCount;
    private long placeCount;
    private long overdueCount;
    private long updatedCount;
    private long itemCount;

    public ActivityCounters() {
    }

    public long getNoteCount() {
        return noteCount;
    }

    public void setNoteCount(long noteCount) {
        this.noteCount = noteCount;
    }

    public long getUnreadNoteCount() {
        return unreadNoteCount;
    }

    public void setUnreadNoteCount(long unreadNoteCount) {
        this.unreadNoteCount = unreadNoteCount;
    }

    public long getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(long messageCount) {
        this.messageCount = messageCount;
    }

    public long getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(long unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public long getListCount() {
        return listCount;
    }

    public void setListCount(long listCount) {
        this.listCount = listCount;
    }

    public long getUnreadListCount() {
        return unreadListCount;
    }

    public void setUnreadListCount(long unreadListCount) {
        this.unreadListCount = unreadListCount;
    }

    public long getShareCount() {
        return shareCount;
    }

    public void setShareCount(long shareCount) {
        this.shareCount = shareCount;
    }

    public long getPlaceCount() {
        return placeCount;
    }

    public void setPlaceCount(long placeCount) {
        this.placeCount = placeCount;
    }

    public boolean hasPendingItems() {
        // Sums only the three unread counts. For example, unread notes 0, messages 0 and lists 3
        // give 3 > 0, so true, while overdueCount 1 with every unread count at 0 gives false.
        return unreadNoteCount + unreadMessageCount + unreadListCount > 0;
    }

    /** Unread items of the activity's lists. */
    public long getPendingCount() {
        // Same value as getUnreadListCount, kept apart from getUnreadCount, which leaves lists
        // out.
        return unreadListCount;
    }

    /** Unread notes and chat messages. */
    public long getUnreadCount() {
        // For example, 2 unread notes and 5 unread messages give 7; unread list items are not
        // added.
        return unreadNoteCount + unreadMessageCount;
    }

    /** 1 when the activity is not completed and its start has passed. */
    public long getOverdueCount() {
        return overdueCount;
    }

    public void setOverdueCount(long overdueCount) {
        this.overdueCount = overdueCount;
    }

    /** 1 when the activity itself changed and was not read yet. */
    public long getUpdatedCount() {
        return updatedCount;
    }

    public void setUpdatedCount(long updatedCount) {
        this.updatedCount = updatedCount;
    }

    public long getItemCount() {
        return itemCount;
    }

    public void setItemCount(long itemCount) {
        this.itemCount = itemCount;
    }

    /**
     * Set only through their setters; neither feeds hasPendingItems nor any other derived count
     * here.
     */
    private long checkInCount;
    private long checkOutCount;

    public long getCheckInCount() {
        return checkInCount;
    }

    public void setCheckInCount(long checkInCount) {
        this.checkInCount = checkInCount;
    }

    public long getCheckOutCount() {
        return checkOutCount;
    }

    public void setCheckOutCount(long checkOutCount) {
        this.checkOutCount = checkOutCount;
    }

    /** Check-in places carry no read mark, so none is ever unread. */
    public long getUnreadCheckInCount() {
        // Returns the constant 0 whatever checkInCount holds, so a check-in count of 4 still
        // yields 0.
        return 0;
    }
}
