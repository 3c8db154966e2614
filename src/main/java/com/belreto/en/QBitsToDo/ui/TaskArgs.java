package com.belreto.en.QBitsToDo.ui;

/**
 * Moves an activity to a new date and time (dd-MM-yyyy h:mm a).
 */
public class TaskArgs {

    public final String activityId;
    public final String dateTime;
    public final String reference;
    public final String value;

    public TaskArgs(String activityId, String dateTime, String reference, String value) {
        this.activityId = activityId;
        this.dateTime = dateTime;
        this.reference = reference;
        this.value = value;
    }
}
