/*
 * Holds one activity's billing row and its running payment totals as a mutable bean, with no logic
 * beyond getters and setters. Every money value (amount, discount, totalAmount, amountPaid) is
 * kept as text, so parsing and arithmetic happen wherever the values are read. The ten-argument
 * constructor fills only the billing row. The five payment-chain fields stay null until their
 * setters run, so a row built through that constructor reports null totals rather than zero.
 */
package com.belreto.en.QBitsToDo.model;

/**
 * Billing data of an activity. activityExtraData1 holds its code (for example the check-in code
 * "todo:113|...") and activityExtraData2 its description.
 */
public class ActivityBilling {

    private String billingID;
    private String activityId;
    private String activityExtraData1;
    private String activityExtraData2;
    private String contact;
    /**
     * Text, not a number: "12.50" and "12.5" compare unequal as strings, so any comparison or sum
     * has to parse first.
     */
    private String amount;
    private String paymentData;
    /**
     * Primitive, so the no-argument constructor leaves it false and "not set" cannot be told apart
     * from "enabled".
     */
    private boolean disabled;
    private String updatedAt;
    /**
     * A boxed Long, unlike the primitive long in ActivityMember, so it can be null, and unboxing a
     * null into a long throws NullPointerException. Nothing keeps it in step with updatedAt.
     */
    private Long updatedAtTimeIntervalSince1970;

    public ActivityBilling() {
    }

    /**
     * Assigns its arguments in the listed order with no checks, so nulls and empty strings are
     * stored as given.
     */
    public ActivityBilling(String billingID, String activityId, String activityExtraData1, String activityExtraData2, String contact, String amount, String paymentData, boolean disabled, String updatedAt, Long updatedAtTimeIntervalSince1970) {
        this.billingID = billingID;
        this.activityId = activityId;
        this.activityExtraData1 = activityExtraData1;
        this.activityExtraData2 = activityExtraData2;
        this.contact = contact;
        this.amount = amount;
        this.paymentData = paymentData;
        this.disabled = disabled;
        this.updatedAt = updatedAt;
        this.updatedAtTimeIntervalSince1970 = updatedAtTimeIntervalSince1970;
    }

    public String getBillingID() {
        return billingID;
    }

    public void setBillingID(String billingID) {
        this.billingID = billingID;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityExtraData1() {
        return activityExtraData1;
    }

    public void setActivityExtraData1(String activityExtraData1) {
        this.activityExtraData1 = activityExtraData1;
    }

    public String getActivityExtraData2() {
        return activityExtraData2;
    }

    public void setActivityExtraData2(String activityExtraData2) {
        this.activityExtraData2 = activityExtraData2;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPaymentData() {
        return paymentData;
    }

    public void setPaymentData(String paymentData) {
        this.paymentData = paymentData;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Long getUpdatedAtTimeIntervalSince1970() {
        return updatedAtTimeIntervalSince1970;
    }

    public void setUpdatedAtTimeIntervalSince1970(Long updatedAtTimeIntervalSince1970) {
        this.updatedAtTimeIntervalSince1970 = updatedAtTimeIntervalSince1970;
    }

    // What the payment chain keeps beside the billing row: discount, the place's affiliations (JSON),
    // the total to pay, what is paid so far and the billing request sent with the last payment.
    private String discount;
    private String affiliations;
    private String totalAmount;
    /**
     * Nothing here derives amountPaid from totalAmount or discount. Each is set on its own, so
     * they agree only if the caller keeps them so.
     */
    private String amountPaid;
    /**
     * Kept as one string; this class neither builds nor parses the JSON.
     */
    private String billingJson;

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getAffiliations() {
        return affiliations;
    }

    public void setAffiliations(String affiliations) {
        this.affiliations = affiliations;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getAmountPaid() {
        return amountPaid;
    }

    public void setAmountPaid(String amountPaid) {
        this.amountPaid = amountPaid;
    }

    public String getBillingJson() {
        return billingJson;
    }

    public void setBillingJson(String billingJson) {
        this.billingJson = billingJson;
    }
}
