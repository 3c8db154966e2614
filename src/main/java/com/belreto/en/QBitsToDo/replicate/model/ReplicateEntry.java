package com.belreto.en.QBitsToDo.replicate.model;

/**
 * One contact an activity is shared with, as the replication sends it: key and value of the
 * contact entry.
 */
public class ReplicateEntry {

    private final String value;
    private final String key;

    public ReplicateEntry(String value, String key) {
        this.value = value;
        this.key = key;
    }
}
