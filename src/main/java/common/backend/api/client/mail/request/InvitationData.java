/*
 * A holder that can only be written: each field has a setter and no getter, and any field never
 * set stays null. InvitationRequest carries one of these as its data.
 */
package common.backend.api.client.mail.request;

/**
 * What the invitation e-mail template fills in.
 */
public class InvitationData {
    private String title;
    private String address;
    private String date;
    private String guestName;
    /**
     * Ties the invitation to the activity it is for.
     */
    private String activityId;
    /**
     * The two attachment fields are plain strings, set independently; either may be left null.
     */
    private String firstAttachment;
    private String secondAttachment;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setGuestName(String guestName) {
        this.guestName = guestName;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setFirstAttachment(String firstAttachment) {
        this.firstAttachment = firstAttachment;
    }

    public void setSecondAttachment(String secondAttachment) {
        this.secondAttachment = secondAttachment;
    }
}
