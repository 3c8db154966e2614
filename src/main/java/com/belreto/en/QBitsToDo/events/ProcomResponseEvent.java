package com.belreto.en.QBitsToDo.events;

/**
 * Answer of a card payment push: approved carries the push's extraData JSON, denied an
 * empty string.
 */
public class ProcomResponseEvent {

    public final boolean approved;
    public final String extraData;

    public ProcomResponseEvent(boolean approved, String extraData) {
        this.approved = approved;
        this.extraData = extraData;
    }
}
