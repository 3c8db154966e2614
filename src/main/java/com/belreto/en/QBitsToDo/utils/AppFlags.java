package com.belreto.en.QBitsToDo.utils;

/** Switches for features that a build turns on or off. */
public class AppFlags {

    /** Whether the login screen offers sign-up (it is hidden on TPV devices anyway). */
    public static boolean registrationEnabled = true;

    /** Whether this build runs on a point-of-sale terminal (TPV). */
    public static boolean posDevice = false;

    /** Whether codes come from a barcode reader typing into the task list. */
    public static boolean barcodeEnabled = false;
}
