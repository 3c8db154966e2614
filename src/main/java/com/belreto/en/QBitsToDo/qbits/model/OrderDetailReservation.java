package com.belreto.en.QBitsToDo.qbits.model;

import java.util.List;

/**
 * One line of an order: the menu item, its quantity, note and chosen extras.
 */
public class OrderDetailReservation {
    private MenuUniqueResponse menu;
    private String qty;
    private String note;
    private List<ExtraSelection> orderExtras;

    public MenuUniqueResponse getMenu() {
        return menu;
    }

    public String getQty() {
        return qty;
    }

    public String getNote() {
        return note;
    }

    public List<ExtraSelection> getOrderExtras() {
        return orderExtras;
    }
}
