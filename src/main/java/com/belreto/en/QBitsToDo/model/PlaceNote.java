package com.belreto.en.QBitsToDo.model;

/**
 * A note of a place shown on the client home: its title and message.
 */
public class PlaceNote {
    private String title;
    private String message;

    public PlaceNote(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
