package com.belreto.en.QBitsToDo.model;

/**
 * A cached server item of one resource (for example the client home controls): its title and
 * message and the day it is for (millis).
 */
public class CacheEntry {

    private String id;
    private String resourceId;
    private String title;
    private String message;
    private long date;

    public CacheEntry(String id, String resourceId, String title, String message, long date) {
        this.id = id;
        this.resourceId = resourceId;
        this.title = title;
        this.message = message;
        this.date = date;
    }

    public String getId() {
        return id;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public long getDate() {
        return date;
    }
}
