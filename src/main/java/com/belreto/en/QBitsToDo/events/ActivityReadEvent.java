package com.belreto.en.QBitsToDo.events;

/**
 * The notes of this activity were read; the list badges for it are updated.
 */
public class ActivityReadEvent {

    public final String activityId;

    public ActivityReadEvent(String activityId) {
        this.activityId = activityId;
    }
}
