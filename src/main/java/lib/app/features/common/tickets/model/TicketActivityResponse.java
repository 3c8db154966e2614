package lib.app.features.common.tickets.model;

/**
 * The ticket of an activity.
 */
public class TicketActivityResponse {
    private String activityId;
    private String ticket;
}
