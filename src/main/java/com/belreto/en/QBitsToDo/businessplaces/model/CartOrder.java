/*
 * Plain holder for an order: a place id and a list of lines, each an item id with a quantity, all
 * filled through setters. Until they are set, placeId and lines are null and a line's quantity is
 * 0.
 */
package com.belreto.en.QBitsToDo.businessplaces.model;

import java.util.List;

/**
 * A place's cart sent as an order: one line per item.
 */
public class CartOrder {
    private String placeId;
    private List<CartOrderLine> lines;

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public List<CartOrderLine> getLines() {
        return lines;
    }

    public void setLines(List<CartOrderLine> lines) {
        this.lines = lines;
    }

    /**
     * Nothing here merges two lines that carry the same itemId.
     */
    public static class CartOrderLine {
        private String itemId;
        private int quantity;

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }
    }
}
