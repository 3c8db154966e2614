package com.belreto.en.QBitsToDo.school.model;

/**
 * An attendance row: a name, its status (1, 2 or 3 for the row's three choices) and a note.
 */
public class CheckGroupModel {

    private String name;
    private int status;
    private String note;

    public CheckGroupModel(String name, int status) {
        this.name = name;
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
