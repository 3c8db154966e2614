package com.belreto.en.QBitsToDo.events;

/**
 * The badge of the row with this action id is updated; an empty id is ignored.
 */
public class BadgesUpdatedEvent {

    private final String actionID;

    public BadgesUpdatedEvent(String actionID) {
        this.actionID = actionID;
    }

    public String getActionID() {
        return actionID;
    }
}
