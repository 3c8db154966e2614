/*
 * Maps ActivityBilling models to rows keyed by BillingID and finds rows by activity or by the code
 * kept in ExtraData1. The money fields Amount, Discount, TotalAmount and AmountPaid are stored as
 * TEXT, so the SQL here does no arithmetic or numeric ordering on them. Each lookup returns the
 * first row that where() yields through RowTable's first().
 */
package com.belreto.en.QBitsToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.QBitsToDo.model.ActivityBilling;

import net.sqlcipher.Cursor;

public class BillingTable extends RowTable<ActivityBilling> {

    public static final String NAME = "ActivityBilling";

    BillingTable() {
        super(NAME, "BillingID", 1);
    }

    @Override
    String schema() {
        // UpdatedAtTimeIntervalSince1970 is nullable here and has no DEFAULT 0, unlike the
        // IsDisabled flag.
        return "BillingID TEXT PRIMARY KEY NOT NULL, "
                + "ActivityID TEXT, "
                + "ExtraData1 TEXT, "
                + "ExtraData2 TEXT, "
                + "Contact TEXT, "
                + "Amount TEXT, "
                + "PaymentData TEXT, "
                + "IsDisabled INTEGER NOT NULL DEFAULT 0, "
                + "UpdatedAt TEXT, "
                + "UpdatedAtTimeIntervalSince1970 INTEGER, "
                + "Discount TEXT, "
                + "Affiliations TEXT, "
                + "TotalAmount TEXT, "
                + "AmountPaid TEXT, "
                + "BillingJson TEXT";
    }

    @Override
    ContentValues values(ActivityBilling model) {
        // The model's ActivityExtraData1 and ActivityExtraData2 go into ExtraData1 and ExtraData2.
        // The code lookups below search ExtraData1.
        ContentValues values = new ContentValues();
        values.put("BillingID", model.getBillingID());
        values.put("ActivityID", model.getActivityId());
        values.put("ExtraData1", model.getActivityExtraData1());
        values.put("ExtraData2", model.getActivityExtraData2());
        values.put("Contact", model.getContact());
        values.put("Amount", model.getAmount());
        values.put("PaymentData", model.getPaymentData());
        values.put("IsDisabled", model.isDisabled() ? 1 : 0);
        values.put("UpdatedAt", model.getUpdatedAt());
        values.put("UpdatedAtTimeIntervalSince1970", model.getUpdatedAtTimeIntervalSince1970());
        values.put("Discount", model.getDiscount());
        values.put("Affiliations", model.getAffiliations());
        values.put("TotalAmount", model.getTotalAmount());
        values.put("AmountPaid", model.getAmountPaid());
        values.put("BillingJson", model.getBillingJson());
        return values;
    }

    @Override
    public ActivityBilling cursorToModel(Cursor cursor) {
        ActivityBilling model = new ActivityBilling();
        model.setBillingID(text(cursor, "BillingID"));
        model.setActivityId(text(cursor, "ActivityID"));
        model.setActivityExtraData1(text(cursor, "ExtraData1"));
        model.setActivityExtraData2(text(cursor, "ExtraData2"));
        model.setContact(text(cursor, "Contact"));
        model.setAmount(text(cursor, "Amount"));
        model.setPaymentData(text(cursor, "PaymentData"));
        // flag() turns the stored 0/1 back into the model's disabled boolean.
        model.setDisabled(flag(cursor, "IsDisabled"));
        model.setUpdatedAt(text(cursor, "UpdatedAt"));
        model.setUpdatedAtTimeIntervalSince1970(number(cursor, "UpdatedAtTimeIntervalSince1970"));
        model.setDiscount(text(cursor, "Discount"));
        model.setAffiliations(text(cursor, "Affiliations"));
        model.setTotalAmount(text(cursor, "TotalAmount"));
        model.setAmountPaid(text(cursor, "AmountPaid"));
        model.setBillingJson(text(cursor, "BillingJson"));
        return model;
    }

    public ActivityBilling getByActivityID(String activityId) {
        // Disabled rows are included. When an activity has several billing rows, which one comes
        // back depends on the order in which where() returns them.
        return first(where("ActivityID = ?", activityId));
    }

    /** The enabled billing row whose code (ExtraData1) is the given one. */
    public ActivityBilling getEnabledByCode(String code) {
        // Only enabled rows match, so a code whose rows are all disabled finds nothing here, while
        // getByCodeIncludingDisabled still finds it.
        return first(where("ExtraData1 = ? AND IsDisabled = 0", code));
    }

    /** The billing row whose code (ExtraData1) is the given one, disabled rows included. */
    public ActivityBilling getByCodeIncludingDisabled(String code) {
        return first(where("ExtraData1 = ?", code));
    }
}
