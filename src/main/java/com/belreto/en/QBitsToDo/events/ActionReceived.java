package com.belreto.en.QBitsToDo.events;

/**
 * An action arrived for the activity (or category) with this id; the task list and the
 * task sheet refresh for it.
 */
public class ActionReceived {

    private final String actionID;

    public ActionReceived(String actionID) {
        this.actionID = actionID;
    }

    public String getActionID() {
        return actionID;
    }
}
