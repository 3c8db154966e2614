package com.belreto.en.QBitsToDo.events;

/**
 * Number of selected contacts; a count above zero shows the contacts badge.
 */
public class BadgeEvent {

    private final int count;

    public BadgeEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
