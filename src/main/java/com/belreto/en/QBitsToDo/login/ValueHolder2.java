/*
 * Immutable holder for one int, set once in the constructor.
 */
package com.belreto.en.QBitsToDo.login;

public class ValueHolder2 {
    private final int value;

    public ValueHolder2(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
