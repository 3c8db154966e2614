package com.belreto.en.QBitsToDo.events;

/**
 * A section of the drawer menu was picked.
 */
public class MenuSectionSelectedEvent {

    public final int section;

    public MenuSectionSelectedEvent(int section) {
        this.section = section;
    }
}
