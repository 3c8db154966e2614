/*
 * Carries an extra's name and price as text and its linked ingredient, all read-only, plus a
 * selected flag, the only field with a setter, which starts false.
 */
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

    private MenuIngredientes ingredient;
    private boolean selected;

    public MenuIngredientes getIngredient() {
        return ingredient;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
