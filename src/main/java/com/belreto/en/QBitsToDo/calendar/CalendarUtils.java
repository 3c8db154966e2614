package com.belreto.en.QBitsToDo.calendar;

import com.belreto.en.QBitsToDo.application.AppPreferences;

/**
 * Helper calendar utility methods
 */
public class CalendarUtils {

    /**
     * Compares an array laid out as {year, month, day}; it needs at least three elements, or
     * indexing throws ArrayIndexOutOfBoundsException.
     */
    public static boolean matchesDate(int[] dateCal, int year, int month, int day) {

        return (dateCal[0] == year) && (dateCal[1] == month) && (dateCal[2] == day);
    }

    /**
     * Method that translates a month as represented by an int (1,2,3,4, ... 12) into
     * the full name of the month, in English or in Spanish depending on the language setting
     *
     * @param month int representing the month
     * @return String with the month's name, or an empty string for values outside 1..12
     */
    public static String getMonthName(int month) {

        String lang = "";

        // A false language preference selects English and true selects Spanish, so any non-English
        // setting gets the Spanish names.
        if (!AppPreferences.isLanguage()) {
            lang = "en";
        } else {
            lang = "es";
        }

        switch (month) {
            case 1:
                return ((lang.toLowerCase().equals("en")) ? "January" : "Enero");

            case 2:
                return ((lang.toLowerCase().equals("en")) ? "February" : "Febrero");

            case 3:
                return ((lang.toLowerCase().equals("en")) ? "March" : "Marzo");

            case 4:
                return ((lang.toLowerCase().equals("en")) ? "April" : "Abril");

            case 5:
                return ((lang.toLowerCase().equals("en")) ? "May" : "Mayo");

            case 6:
                return ((lang.toLowerCase().equals("en")) ? "June" : "Junio");

            case 7:
                return ((lang.toLowerCase().equals("en")) ? "July" : "Julio");

            case 8:
                return ((lang.toLowerCase().equals("en")) ? "August" : "Agosto");

            case 9:
                return ((lang.toLowerCase().equals("en")) ? "September" : "Septiembre");

            case 10:
                return ((lang.toLowerCase().equals("en")) ? "October" : "Octubre");

            case 11:
                return ((lang.toLowerCase().equals("en")) ? "November" : "Noviembre");

            case 12:
                return ((lang.toLowerCase().equals("en")) ? "December" : "Diciembre");

            // Zero, negative values and values above 12 return an empty string instead of
            // throwing.
            default:
                return "";
        }
    }

    public static boolean areEqual(int one, int two) {
        return one == two;
    }
}
