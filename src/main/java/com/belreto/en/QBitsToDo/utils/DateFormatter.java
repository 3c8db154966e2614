package com.belreto.en.QBitsToDo.utils;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Dates as the app stores them (ISO text "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", written in the device's
 * time zone as the rest of the app does) and as screens show them.
 */
public class DateFormatter {

    public static final String ISO_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    /** The repeat choice of the alarm screen: 1 none, 2 daily, 3 weekly, 4 monthly, 5 yearly. */
    public static int recurrenceType = 1;

    /** The stored form of a date. */
    public static String format(Date date) {
        return format(date, ISO_PATTERN);
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /** A stored date text shown with pattern; text that is not a stored date is returned as is. */
    public static String format(String isoDate, String pattern) {
        Date date = parse(isoDate);
        return date == null ? isoDate : format(date, pattern);
    }

    public static String formatDate(Date date) {
        return format(date);
    }

    public static String formatDate(Date date, String pattern) {
        return format(date, pattern);
    }

    public static String formatDate(String isoDate, String pattern) {
        return format(isoDate, pattern);
    }

    public static String formatDateTime(String isoDate, String pattern) {
        return format(isoDate, pattern);
    }

    public static String reformatDate(String isoDate, String pattern) {
        return format(isoDate, pattern);
    }

    /** The reverse: text written with pattern, turned into the stored form ("" if it doesn't parse). */
    public static String reformat(String text, String pattern) {
        Date date = parseDate(text, pattern);
        return date == null ? "" : format(date);
    }

    public static String toIsoString(Date date) {
        return format(date);
    }

    /** Starts "yyyy-MM-dd", so splitting on '-' gives year, month and day (plus the time). */
    public static String toDateString(Date date) {
        return format(date);
    }

    /** Today for a label, such as "Tue, Mar 12, 2024". */
    public static String today() {
        return format(new Date(), "EE, MMM dd, yyyy");
    }

    /** A stored date text as a Date, or null when it isn't one. */
    public static Date parse(String isoDate) {
        return parseDate(isoDate, ISO_PATTERN);
    }

    /** Text written with pattern as a Date, or null when it doesn't match. */
    public static Date parseDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** The same time of day, days later (earlier when negative), by the calendar. */
    public static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /** Date and time in the user's chosen formats. */
    public static String formatForDisplay(Date date, Context context) {
        return android.text.format.DateFormat.getDateFormat(context).format(date) + " "
                + android.text.format.DateFormat.getTimeFormat(context).format(date);
    }
}
