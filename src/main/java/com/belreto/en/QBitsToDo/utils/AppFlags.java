package com.belreto.en.QBitsToDo.utils;

/** Switches for features that a build turns on or off. */
public class AppFlags {

    /** Whether the login screen offers sign-up (it is hidden on TPV devices anyway). */
    public static boolean registrationEnabled = true;
}
