/*
 * Holds one card as a mutable bean filled through setters after the empty constructor. Text fields
 * start null, type, status and purse start 0, and hasBalance starts false.
 */
package com.belreto.en.QBitsToDo.model;

/**
 * A payment card kept in the vault.
 */
public class PaymentCard {

    /**
     * bovedaCardID is the card's identifier, while alias and number are free text stored as given.
     */
    private String bovedaCardID;
    private String alias;
    private String number;
    /**
     * type and status are plain ints with no check, and the class gives them no meaning.
     */
    private int type;
    private boolean hasBalance;
    private int status;

    public PaymentCard() {
    }

    public String getBovedaCardID() {
        return bovedaCardID;
    }

    public void setBovedaCardID(String bovedaCardID) {
        this.bovedaCardID = bovedaCardID;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * isHasBalance and the getHasBalance further down both return this same field, so either
     * accessor name reads the same value.
     */
    public boolean isHasBalance() {
        return hasBalance;
    }

    public void setHasBalance(boolean hasBalance) {
        this.hasBalance = hasBalance;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    // The card's brand and bank, and its purse (1 or more: the card pays from a purse balance).
    private String brand;
    private String bank;
    private int purse;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public int getPurse() {
        return purse;
    }

    public void setPurse(int purse) {
        this.purse = purse;
    }

    /** The wallet rows read it as the property hasBalance. */
    public boolean getHasBalance() {
        return hasBalance;
    }
}
