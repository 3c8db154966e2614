package com.belreto.en.QBitsToDo.events;

/**
 * An activity was created, changed or ended: lists showing activities reload. Either value
 * may be empty.
 */
public class ActivityEvent {

    public final String activityId;
    public final String startDate;

    public ActivityEvent(String activityId, String startDate) {
        this.activityId = activityId;
        this.startDate = startDate;
    }
}
