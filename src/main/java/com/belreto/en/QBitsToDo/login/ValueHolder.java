/*
 * Immutable wrapper around a single int that is set in the constructor.
 */
package com.belreto.en.QBitsToDo.login;

public class ValueHolder {

    private final int value;

    public ValueHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
