package com.belreto.en.QBitsToDo.network;

/**
 * A module of the user's licence; 82 is the QBits app module.
 */
public class LicenseModule {
    private Integer id;

    public Integer getId() {
        return id;
    }
}
