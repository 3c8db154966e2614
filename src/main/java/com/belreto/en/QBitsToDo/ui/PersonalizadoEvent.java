package com.belreto.en.QBitsToDo.ui;

/**
 * Number of custom entries; a count above zero shows their badge.
 */
public class PersonalizadoEvent {

    private final int count;

    public PersonalizadoEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
