package com.belreto.en.QBitsToDo.events;

/**
 * Value of a scanned "todo:121|<value>" command.
 */
public class TodoCommandEvent {

    public final String payload;

    public TodoCommandEvent(String payload) {
        this.payload = payload;
    }
}
