/*
 * A mutable order line that callers build with setters: a quantity, the chosen menu item, a
 * free-text note and four lists. One list holds extra choices and three hold ingredient lines.
 * Each setter stores exactly the object it gets, lists by reference.
 */
package com.belreto.en.QBitsToDo.qbits.model;

import java.util.List;

/**
 * One product of an order's ticket: the menu item, how many, its note and chosen extras.
 */
public class TicketItem {
    /**
     * Starts at 0 and accepts any int, zero or negative included.
     */
    private int quantity;
    private MenuUniqueResponse menu;
    private String note;
    private List<ExtraSelection> orderExtras;
    private List<IngredientLine> complementLines;
    private List<IngredientLine> ingredientLines;
    private List<IngredientLine> extraLines;

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public MenuUniqueResponse getMenu() {
        return menu;
    }

    public void setMenu(MenuUniqueResponse menu) {
        this.menu = menu;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * This list can be set but has no getter. The list object itself is kept, so later edits by
     * the caller show through here.
     */
    public void setOrderExtras(List<ExtraSelection> orderExtras) {
        this.orderExtras = orderExtras;
    }

    public List<IngredientLine> getComplementLines() {
        return complementLines;
    }

    public void setComplementLines(List<IngredientLine> complementLines) {
        this.complementLines = complementLines;
    }

    public List<IngredientLine> getIngredientLines() {
        return ingredientLines;
    }

    public void setIngredientLines(List<IngredientLine> ingredientLines) {
        this.ingredientLines = ingredientLines;
    }

    public List<IngredientLine> getExtraLines() {
        return extraLines;
    }

    public void setExtraLines(List<IngredientLine> extraLines) {
        this.extraLines = extraLines;
    }
}
