/*
 * Holds one immutable key/value string pair, set once in the constructor and only read afterwards.
 */
package com.belreto.en.QBitsToDo.gasstations.model;

/**
 * A key/value pair.
 */
public class StationEntry {

    private final String key;
    private final String value;

    public StationEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
