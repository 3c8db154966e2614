/*
 * Maps PaymentCard models to the PaymentCard table, keyed by BovedaCardID, through the same
 * schema, values and cursor hooks as the other RowTable subclasses. Only the column mapping is
 * defined here, so every read and write goes through the methods RowTable provides.
 */
package com.belreto.en.QBitsToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.QBitsToDo.model.PaymentCard;

import net.sqlcipher.Cursor;

public class CardTable extends RowTable<PaymentCard> {

    public static final String NAME = "PaymentCard";

    CardTable() {
        super(NAME, "BovedaCardID", 1);
    }

    @Override
    String schema() {
        // The card number is kept as TEXT exactly as the model gives it. HasBalance is a 0/1 flag,
        // and Type, Status and Purse are plain integers defaulting to 0.
        return "BovedaCardID TEXT PRIMARY KEY NOT NULL, "
                + "Alias TEXT, "
                + "Number TEXT, "
                + "Type INTEGER NOT NULL DEFAULT 0, "
                + "HasBalance INTEGER NOT NULL DEFAULT 0, "
                + "Status INTEGER NOT NULL DEFAULT 0, "
                + "Brand TEXT, "
                + "Bank TEXT, "
                + "Purse INTEGER NOT NULL DEFAULT 0";
    }

    @Override
    ContentValues values(PaymentCard model) {
        ContentValues values = new ContentValues();
        values.put("BovedaCardID", model.getBovedaCardID());
        values.put("Alias", model.getAlias());
        values.put("Number", model.getNumber());
        values.put("Type", model.getType());
        // The boolean HasBalance is written as 1 or 0 so flag() can read it back.
        values.put("HasBalance", model.isHasBalance() ? 1 : 0);
        values.put("Status", model.getStatus());
        values.put("Brand", model.getBrand());
        values.put("Bank", model.getBank());
        values.put("Purse", model.getPurse());
        return values;
    }

    @Override
    public PaymentCard cursorToModel(Cursor cursor) {
        // Integer columns come back through number() and are cast to int to match the model's
        // setters.
        PaymentCard model = new PaymentCard();
        model.setBovedaCardID(text(cursor, "BovedaCardID"));
        model.setAlias(text(cursor, "Alias"));
        model.setNumber(text(cursor, "Number"));
        model.setType((int) number(cursor, "Type"));
        model.setHasBalance(flag(cursor, "HasBalance"));
        model.setStatus((int) number(cursor, "Status"));
        model.setBrand(text(cursor, "Brand"));
        model.setBank(text(cursor, "Bank"));
        model.setPurse((int) number(cursor, "Purse"));
        return model;
    }
}
