package com.belreto.en.QBitsToDo.events;

/**
 * The activity with this id changed; the tag strip updates its counts for it.
 */
public class ActivityIdEvent {

    private final String activityId;

    public ActivityIdEvent(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityId() {
        return activityId;
    }
}
