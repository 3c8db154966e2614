package com.belreto.en.QBitsToDo.model;

/**
 * The notes of one type in an activity: how many, and how many of them were read.
 */
public class AttachmentItem {

    private String noteTypeID;
    private long count;
    private long readCount;

    public AttachmentItem() {
    }

    public String getNoteTypeID() {
        return noteTypeID;
    }

    public void setNoteTypeID(String noteTypeID) {
        this.noteTypeID = noteTypeID;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public long getReadCount() {
        return readCount;
    }

    public void setReadCount(long readCount) {
        this.readCount = readCount;
    }
}
