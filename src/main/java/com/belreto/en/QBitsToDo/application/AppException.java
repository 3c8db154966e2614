package com.belreto.en.QBitsToDo.application;

/** An error the app reports to its crash log with a message that describes the failed call. */
public class AppException extends Exception {

    public AppException(String message) {
        super(message);
    }
}
