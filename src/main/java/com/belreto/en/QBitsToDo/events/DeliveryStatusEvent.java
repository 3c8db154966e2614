package com.belreto.en.QBitsToDo.events;

/**
 * New acceptance status of an activity, shown on its row.
 */
public class DeliveryStatusEvent {

    public final String activityId;
    public final int status;

    public DeliveryStatusEvent(String activityId, int status) {
        this.activityId = activityId;
        this.status = status;
    }
}
