/*
 * Card fields are only read here, since nothing in this class ever assigns them.
 */
package com.belreto.en.QBitsToDo.pagos.model;

/**
 * The card of a transaction.
 */
public class Card {
    private String number;
    private String expiry;
    private String brand;

    public String getNumber() {
        return number;
    }

    public String getExpiry() {
        return expiry;
    }

    public String getBrand() {
        return brand;
    }
}
