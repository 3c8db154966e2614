package com.belreto.en.QBitsToDo.model;

/**
 * A note as the detail screens show it.
 */
public class NoteDetailModel {

    private ActivityNote note = new ActivityNote();

    public ActivityNote getNote() {
        return note;
    }
}
