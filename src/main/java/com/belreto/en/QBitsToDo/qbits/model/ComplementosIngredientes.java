package com.belreto.en.QBitsToDo.qbits.model;

/**
 * A complement ingredient chosen for a menu item.
 */
public class ComplementosIngredientes {
    private String name;

    public String getName() {
        return name;
    }
}
