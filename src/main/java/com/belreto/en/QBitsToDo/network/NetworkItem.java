package com.belreto.en.QBitsToDo.network;

/** One value of a list the server returns (e.g. a NIP). */
public class NetworkItem {

    private String value;

    public NetworkItem(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
