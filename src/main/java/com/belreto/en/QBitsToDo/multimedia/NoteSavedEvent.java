package com.belreto.en.QBitsToDo.multimedia;

import com.belreto.en.QBitsToDo.model.ActivityNote;

/**
 * A note was copied into an activity from the gallery.
 */
public class NoteSavedEvent {

    public final ActivityNote note;

    public NoteSavedEvent(ActivityNote note) {
        this.note = note;
    }
}
