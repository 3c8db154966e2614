package com.belreto.en.QBitsToDo.events;

/**
 * A day was picked, as dd/MM/yyyy; the task list shows that day.
 */
public class DateReceivedEvent {

    private final String date;

    public DateReceivedEvent(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }
}
