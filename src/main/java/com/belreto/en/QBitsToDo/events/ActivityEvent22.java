package com.belreto.en.QBitsToDo.events;

/**
 * An activity changed; TasksFragment refreshes its day and tag strip for this id.
 */
public class ActivityEvent22 {

    private final String activityId;

    public ActivityEvent22(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityId() {
        return activityId;
    }
}
