package com.belreto.en.QBitsToDo.events;

/**
 * An activity changed; TasksFragment refreshes its day and tag strip for this id.
 */
public class ActivityEvent4 {

    private final String activityId;

    public ActivityEvent4(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityId() {
        return activityId;
    }
}
