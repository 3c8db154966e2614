package com.belreto.en.QBitsToDo.qbits.model;

/**
 * One menu item of a place.
 */
public class MenuUniqueResponse {
    private String name;
    private String price;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
