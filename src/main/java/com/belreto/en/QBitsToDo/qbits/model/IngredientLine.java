package com.belreto.en.QBitsToDo.qbits.model;

/**
 * One line of a ticket item: an extra, complement or ingredient by name.
 */
public class IngredientLine {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
