package com.belreto.en.QBitsToDo.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.belreto.qbitsapp.todo.monarchleaders.R;
import com.google.android.material.snackbar.Snackbar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import com.belreto.en.QBitsToDo.permisos.PermissionEntry;

/** Dialogs, pickers and the toolbar/status-bar look that the screens share. */
public class DialogUtils {

    /** Answer of a confirm dialog: true for the positive button, with the dialog's message. */
    public interface DialogResultListener {
        void resultDialog(boolean result, String response);
    }

    public interface DatePickedListener {
        void onDatePicked(Date date);
    }

    /** Up arrow on, title off: the screens show their title in their own "bartitle" view. */
    public static void setupActionBar(ActionBar actionBar) {
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    public static void configureActionBar(ActionBar actionBar) {
        setupActionBar(actionBar);
    }

    public static void styleActionBar(ActionBar actionBar) {
        setupActionBar(actionBar);
    }

    public static void showBackButton(ActionBar actionBar) {
        setupActionBar(actionBar);
    }

    /** Paints the status bar in the app's dark primary colour. */
    public static void styleStatusBar(Activity activity) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
    }

    public static void init(Activity activity) {
        styleStatusBar(activity);
    }

    public static void setupDialogs(Activity activity) {
        styleStatusBar(activity);
    }

    public static void setupWindow(Activity activity) {
        styleStatusBar(activity);
    }

    public static void setupActivity(Activity activity) {
        styleStatusBar(activity);
    }

    public static void configureWindow(Activity activity) {
        styleStatusBar(activity);
    }

    public static void configureActivity(Activity activity) {
        styleStatusBar(activity);
    }

    public static void applyWindowStyle(Activity activity) {
        styleStatusBar(activity);
    }

    public static void styleActivity(Activity activity) {
        styleStatusBar(activity);
    }

    /**
     * Asks message with OK, and Cancel when withCancel; the listener hears true for OK and false
     * for Cancel. Without Cancel the dialog can't be dismissed any other way.
     */
    public static void showConfirmDialog(Context context, String message, final DialogResultListener listener, boolean withCancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(withCancel)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.resultDialog(true, message));
        if (withCancel) {
            builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> listener.resultDialog(false, message));
        }
        builder.show();
    }

    public static void showDialog(Context context, String message, DialogResultListener listener, boolean withCancel) {
        showConfirmDialog(context, message, listener, withCancel);
    }

    /** The general "are you sure?" question. */
    public static void showConfirmDialog(Context context, boolean withCancel, DialogResultListener listener) {
        showConfirmDialog(context, context.getString(R.string.utils_confirm), listener, withCancel);
    }

    /** A message with an OK button. */
    public static void showMessage(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** A short message at the bottom of the screen that holds anchor. */
    public static void showMessage(View anchor, String message) {
        Snackbar.make(anchor, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Reads "dd-MM-yyyy HH:mm:ss", or "dd-MM-yyyy" as midnight (device time zone); null for
     * anything else.
     */
    public static Date parseDate(String text) {
        try {
            return new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").parse(text);
        } catch (ParseException e) {
            try {
                return new SimpleDateFormat("dd-MM-yyyy").parse(text);
            } catch (ParseException e2) {
                return null;
            }
        }
    }

    /**
     * Picks a day starting from now, then the time of day when withTime; the listener gets the
     * result (seconds set to zero with a time, midnight without).
     */
    public static void showDatePicker(final Activity activity, final boolean withTime, final DatePickedListener listener) {
        final Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(activity, (view, year, month, day) -> {
            calendar.set(year, month, day, 0, 0, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            if (!withTime) {
                listener.onDatePicked(calendar.getTime());
                return;
            }
            Calendar now = Calendar.getInstance();
            new TimePickerDialog(activity, (timeView, hour, minute) -> {
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                listener.onDatePicked(calendar.getTime());
            }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE),
                    android.text.format.DateFormat.is24HourFormat(activity)).show();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** The rights of each contact of the map (0 when it has no entry), in the map's order. */
    public static int[] permissionNames(HashMap<String, String> map, List<PermissionEntry> permissions) {
        return permissionField(map, permissions, false);
    }

    /** The rights mask of each contact of the map (0 when it has no entry), in the map's order. */
    public static int[] permissionValues(HashMap<String, String> map, List<PermissionEntry> permissions) {
        return permissionField(map, permissions, true);
    }

    private static int[] permissionField(HashMap<String, String> map, List<PermissionEntry> permissions, boolean mask) {
        int[] values = new int[map.size()];
        int i = 0;
        for (String contactId : map.values()) {
            for (PermissionEntry entry : permissions) {
                if (entry.getContactId().equals(contactId)) {
                    values[i] = mask ? entry.getRightsMask() : entry.getRights();
                }
            }
            i++;
        }
        return values;
    }

    /** The map's values (the names shown), in the map's order. */
    public static String[] toValueArray(HashMap<String, String> map) {
        return map.values().toArray(new String[0]);
    }

    public static boolean isWifiConnected(Context context) {
        return isConnected(context, ConnectivityManager.TYPE_WIFI);
    }

    public static boolean isMobileConnected(Context context) {
        return isConnected(context, ConnectivityManager.TYPE_MOBILE);
    }

    private static boolean isConnected(Context context, int type) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == type;
    }
}
