package com.belreto.en.QBitsToDo.ui;

/**
 * A change to activities as a JSON array: element 0 names the action ("end", "delete",
 * "category", "changedTag"...), the rest are its values.
 */
public class ChangedTagEvent {

    private final String payload;

    public ChangedTagEvent(String payload) {
        this.payload = payload;
    }

    public String getPayload() {
        return payload;
    }
}
