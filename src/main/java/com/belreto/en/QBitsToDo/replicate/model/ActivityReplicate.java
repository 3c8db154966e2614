package com.belreto.en.QBitsToDo.replicate.model;

/**
 * An activity as the replication sends it: whose licence (owner and plan) it belongs to and the
 * place it happens at.
 */
public class ActivityReplicate {

    private String activityId;
    private String owner;
    private String planId;
    private String placeId;

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }
}
