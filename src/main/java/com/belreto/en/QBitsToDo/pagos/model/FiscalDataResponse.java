package com.belreto.en.QBitsToDo.pagos.model;

/**
 * Fiscal data that the gateway returns with some transactions.
 */
public class FiscalDataResponse {
    private String rfc;

    public String getRfc() {
        return rfc;
    }

    /** Whether fiscal data came with the transaction. */
    public boolean process() {
        return rfc != null && !rfc.isEmpty();
    }
}
