package com.belreto.en.QBitsToDo.pagos.model;

/**
 * The merchant affiliation of a transaction, printed on the receipt.
 */
public class Affiliation {
    private String terminalId;
    private String merchantName;
    private String address;
    private String phone;

    public String getTerminalId() {
        return terminalId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }
}
