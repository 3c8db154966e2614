/*
 * Holds one affiliation record for reading only. Its fields are private, with getters and no
 * setters or constructor, so values get in only through something that writes fields directly, as
 * a JSON reader does. Until then the strings read null and discountApplies reads false.
 */
package com.belreto.en.QBitsToDo.qbits.model;

/**
 * A place's payment affiliation, as the billing JSON lists them.
 */
public class PlaceAffiliation {
    private String affiliationType;
    private String affiliationNumber;
    private String placeId;
    private String itemId;
    private String userId;
    private String schoolEnrollmentID;
    private boolean discountApplies;

    public String getAffiliationType() {
        return affiliationType;
    }

    public String getAffiliationNumber() {
        return affiliationNumber;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getItemId() {
        return itemId;
    }

    public String getUserId() {
        return userId;
    }

    public String getSchoolEnrollmentID() {
        return schoolEnrollmentID;
    }

    public boolean isDiscountApplies() {
        return discountApplies;
    }
}
