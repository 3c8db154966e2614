/*
 * Read-only menu item with name and price as text and its lists of complement groups and extras;
 * the getters return the held lists themselves, not copies.
 */
package com.belreto.en.QBitsToDo.qbits.model;

import java.util.List;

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

    private List<Complementos> complements;
    private List<Extras> extras;

    public List<Complementos> getComplements() {
        return complements;
    }

    public List<Extras> getExtras() {
        return extras;
    }
}
