/*
 * Carries one calendar event as an immutable value: all six fields are final, set once by the
 * constructor and only read afterwards.
 */
package com.belreto.en.QBitsToDo.model;

import java.util.Date;

/**
 * One event read from a device or web calendar, to be kept as a local activity.
 */
public class CalendarEvent {

    private final String id;
    private final String title;
    private final String description;
    /**
     * The Date objects are kept and returned as the same references that were passed in, so a
     * caller that mutates one also changes the event.
     */
    private final Date startDate;
    private final Date endDate;
    private final String location;

    public CalendarEvent(String id, String title, String description, Date startDate, Date endDate, String location) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.startDate = startDate;
        this.endDate = endDate;
        this.location = location;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public String getLocation() {
        return location;
    }
}
