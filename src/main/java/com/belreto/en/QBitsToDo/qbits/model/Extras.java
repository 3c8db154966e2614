package com.belreto.en.QBitsToDo.qbits.model;

/**
 * An extra that can be added to a menu item.
 */
public class Extras {
    private String name;
    private String price;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
