package com.belreto.en.QBitsToDo.qbits.model;

/**
 * An optional ingredient of a menu item.
 */
public class MenuIngredientes {
    private String name;

    public String getName() {
        return name;
    }
}
