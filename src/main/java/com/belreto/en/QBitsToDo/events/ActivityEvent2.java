package com.belreto.en.QBitsToDo.events;

/**
 * An activity changed; TasksFragment refreshes its day and tag strip for this id.
 */
public class ActivityEvent2 {

    private final String activityId;

    public ActivityEvent2(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityId() {
        return activityId;
    }
}
