package com.belreto.en.QBitsToDo.events;

/**
 * An activity changed; TasksFragment refreshes its day and tag strip for this id.
 */
public class ActivityEvent3 {

    private final String activityId;

    public ActivityEvent3(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityId() {
        return activityId;
    }
}
