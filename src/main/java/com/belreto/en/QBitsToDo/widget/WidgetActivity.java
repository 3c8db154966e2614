/*
 * Runs a home-screen widget that shows one device at a time, lets the user step through the
 * devices, open the shown one, rescan by location, or jump into the app for QR or pay. Each button
 * is a broadcast back to this provider whose action is the button name, and onReceive dispatches
 * on that action. Most paths end in refreshWidget, which redraws every instance through onUpdate.
 * The selected position is stored as the AppPreferences door value. The list itself is filled
 * asynchronously by NearbyDevicesLoader after a location fix, which triggers a second redraw.
 */
package com.belreto.en.QBitsToDo.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.Gravity;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.belreto.en.QBitsToDo.activity.HomeTabActivity;
import com.belreto.en.QBitsToDo.application.ApplicationSingleton;
import com.belreto.en.QBitsToDo.application.AppPreferences;
import com.belreto.en.QBitsToDo.model.Device;
import com.belreto.en.QBitsToDo.network.ApiClient;
import com.belreto.en.QBitsToDo.profile.model.ProfileManager;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.belreto.en.QBitsToDo.utils.DialogUtils;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import app.data.profile.access.model.ProfileAccess;

import io.nlopez.smartlocation.SmartLocation;

import java.util.ArrayList;

public class WidgetActivity extends AppWidgetProvider {

    /**
     * The timestamp is static so the throttle holds across the separate receiver instances the
     * system creates. One value is shared by open, refresh, qr and pay, so a refresh within four
     * seconds of an open is also blocked.
     */
    private static long lastActionTime = 0;
    /**
     * The list is shared with NearbyDevicesLoader, null until its first fix and replaced on each
     * later fix. It lives only in process memory, while the door index is persisted.
     */
    static ArrayList<Device> devices;
    /**
     * This is only a scratch value for next and before; the selection that survives between
     * broadcasts is AppPreferences door.
     */
    private int currentIndex = 0;

    /**
     * Starts a location lookup only when logged in and location services are enabled, otherwise shows a
     * toast. Returns the static list as it is at call time, not the one NearbyDevicesLoader later
     * assigns; returns null on any exception.
     */
    private ArrayList<Device> loadDevices(Context context){
        try {
            if(ApplicationSingleton.getInstance().isLoggedIn()){
                if(!SmartLocation.with(context).location().state().locationServicesEnabled()){
                    Toast.makeText(context,context.getResources().getString(R.string.gpsdesactivate), Toast.LENGTH_SHORT).show();
                }else{
                    SmartLocation.LocationControl locationProvider = SmartLocation.with(context).location();
                    // oneFix requests a single update, so each scan runs the loader once.
                    locationProvider.oneFix();
                    locationProvider.start(new NearbyDevicesLoader(this));
                }
            }
            return devices;
        }catch (Exception e) {
            return null;
        }
    }

    /**
     * A fresh provider instance renders the same state because the list is static and the door
     * index is persisted. Every widget id is redrawn, not only the one that was tapped.
     */
    void refreshWidget(Context context) {
        ComponentName thisWidget = new ComponentName(context, WidgetActivity.class);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] allWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
        WidgetActivity myWidget = new WidgetActivity();
        myWidget.onUpdate(context, appWidgetManager, allWidgetIds);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class turns standard widget broadcasts into onUpdate calls; custom button
        // actions fall through to the checks below.
        super.onReceive(context, intent);
        try{
            // When logged out, no button gives any response or toast.
            if(!ApplicationSingleton.getInstance().isLoggedIn()) return;
            ProfileAccess accessTest = ProfileManager.getInstance().getAccess();
        if (intent.getAction().equals("open")) {
                if (accessTest.canUseRemoteControl()) {
                    if (!DialogUtils.isWifiConnected(context) && !DialogUtils.isMobileConnected(context)) {
                        Toast.makeText(context, context.getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                    } else if (isGpsEnabled(context)) {
                         // With no devices loaded, open does nothing and shows no message.
                         if(devices != null && devices.size()>0){
                            // With a tap at 10000 ms and another at 12500 ms, the gap of 2500 is
                            // under 4000, so the second only shows a toast; a tap at 14000 ms
                            // passes.
                            if (SystemClock.elapsedRealtime() - lastActionTime < 4000L) {
                                Toast toast = Toast.makeText(context, context.getResources().getString(R.string.opening), Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
                                toast.show();
                                return;
                            }
                            // The time is recorded before the request, so a failed open still
                            // starts the four-second wait.
                            lastActionTime = SystemClock.elapsedRealtime();
                            // The stored door index is used directly as the list position.
                            String deviceControlID = devices.get(AppPreferences.getDoor()).getId();
                             ApiClient.getInstance().openDevice(context, deviceControlID, ProfileManager.getInstance().getProfile().getUser().getId());
                             refreshWidget(context);
                        }
                    } else {
                        Toast.makeText(context, context.getResources().getString(R.string.gpsdesactivate), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    AppUtils.showAccessDenied(context);
                }
        } else if (intent.getAction().equals("next")) {
                if (accessTest.canUseRemoteControl()) {
                    currentIndex = AppPreferences.getDoor() + 1;
                    // The index wraps forward: with 3 devices and door 2, the next value 3 exceeds
                    // 2 and becomes 0. With an empty list the door resets to 0 without a redraw.
                    if(devices != null && devices.size()>0){
                        if (currentIndex > devices.size()-1) {
                            currentIndex = 0;
                        }
                        AppPreferences.setDoor(currentIndex);
                        refreshWidget(context);
                    }else
                        AppPreferences.setDoor(0);
                } else {
                    AppUtils.showAccessDenied(context);
                }
        } else if (intent.getAction().equals("before")) {
                if (accessTest.canUseRemoteControl()) {
                    // The index wraps backward: door 0 gives -1, which becomes size-1, the last
                    // device.
                    currentIndex = AppPreferences.getDoor() - 1;
                    if(devices != null && devices.size()>0){
                        if (currentIndex < 0) {
                            currentIndex = devices.size()-1;
                        }
                        AppPreferences.setDoor(currentIndex);
                        refreshWidget(context);
                    }else
                        AppPreferences.setDoor(0);
                } else {
                    AppUtils.showAccessDenied(context);
                }
        } else if (intent.getAction().equals("refresh")) {
                if (accessTest.canUseRemoteControl()) {
                    if (SystemClock.elapsedRealtime() - lastActionTime < 4000L) {
                        Toast toast = Toast.makeText(context, context.getResources().getString(R.string.buscando), Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
                        toast.show();
                        return;
                    }
                    lastActionTime = SystemClock.elapsedRealtime();
                    // Clearing the flag makes the onUpdate reached through refreshWidget start a
                    // new location scan and reset the door. This redraw still shows the old list
                    // until the loader redraws again.
                    AppPreferences.setLoadAccess(false);
                    AppPreferences.setDoor(0);
                    refreshWidget(context);
                } else {
                    AppUtils.showAccessDenied(context);
                }
        } else if (intent.getAction().equals("qr")) {
                // qr is gated by the qr right while the door actions use the remote-control right.
                if (accessTest.canUseQr()) {
                    if (SystemClock.elapsedRealtime() - lastActionTime < 4000L) {
                        Toast toast = Toast.makeText(context, context.getResources().getString(R.string.title_progres_espere), Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
                        toast.show();
                        return;
                    }
                    lastActionTime = SystemClock.elapsedRealtime();
                    Intent i = new Intent(context, HomeTabActivity.class);
                    // initqr and goToDoTab are string extras, whereas pay below is a boolean
                    // extra.
                    i.putExtra("initqr", "true");
                    i.putExtra("goToDoTab", "false");
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // NEW_TASK is needed because the activity is started from a broadcast receiver
                    // context, not from an activity.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                } else
                    AppUtils.showAccessDenied(context);
            } else if (intent.getAction().equals("pay")) {
            // Pay checks no access right beyond being logged in, but it shares the same
            // four-second throttle.
            if (SystemClock.elapsedRealtime() - lastActionTime < 4000L) {
                Toast toast = Toast.makeText(context, context.getResources().getString(R.string.title_progres_espere), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
                toast.show();
                return;
            }
            lastActionTime = SystemClock.elapsedRealtime();
            Intent i = new Intent(context, HomeTabActivity.class);
            i.putExtra("pay", true);
            i.putExtra("initqr", "false");
            i.putExtra("goToDoTab", "false");
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
        }catch (Exception e) {
            // Any exception here is only printed, and the widget keeps its current view.
            e.printStackTrace();
        }
    }

    @Override
    public void onUpdate(Context context,
                         AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        ComponentName thisWidget = new ComponentName(context, WidgetActivity.class);
        // The appWidgetIds argument is ignored; all instances of this provider are redrawn.
        int[] allWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);

        // A scan starts only while the flag is false, so repeated updates do not relaunch it until
        // refresh clears the flag. The loop below draws the current list immediately, which may be
        // null or from an earlier scan.
        if (!AppPreferences.getLoadAccess()) {
            loadDevices(context);
            AppPreferences.setLoadAccess(true);
            AppPreferences.setDoor(0);
        }
        for (int widgetId : allWidgetIds) {

            // Each instance gets a new RemoteViews with all six buttons wired to their actions.
            RemoteViews remoteViews = new RemoteViews(
                    context.getPackageName(), R.layout.access_widget);
            // click button
            remoteViews.setOnClickPendingIntent(R.id.refresh,
                    createActionIntent(context, "refresh"));

            remoteViews.setOnClickPendingIntent(R.id.abrir,
                    createActionIntent(context, "open"));

            remoteViews.setOnClickPendingIntent(R.id.next,
                    createActionIntent(context, "next"));

            remoteViews.setOnClickPendingIntent(R.id.before,
                    createActionIntent(context, "before"));

            remoteViews.setOnClickPendingIntent(R.id.pay,
                    createActionIntent(context, "pay"));

            remoteViews.setOnClickPendingIntent(R.id.qr,
                    createActionIntent(context, "qr"));

            if(devices != null && devices.size()>0){
                // The name and favorite star come from the element at the stored door index.
                remoteViews.setTextViewText(R.id.valor, devices.get(AppPreferences.getDoor()).getName());
                if (devices.get(AppPreferences.getDoor()).isFavorite())
                    remoteViews.setTextViewCompoundDrawables(R.id.valor, R.drawable.ic_icono_bares_estrella_amarilla, 0, 0, 0);
                else
                    remoteViews.setTextViewCompoundDrawables(R.id.valor, 0, 0, 0, 0);
            }
            else {
                remoteViews.setTextViewText(R.id.valor, context.getResources().getString(R.string.noaccess));
                remoteViews.setTextViewCompoundDrawables(R.id.valor, 0, 0, 0, 0);
            }
            appWidgetManager.updateAppWidget(widgetId, remoteViews);
        }
    }

    protected PendingIntent createActionIntent(Context context,String accion) {
        Intent intent = new Intent(context, WidgetActivity.class);
        intent.setAction(accion);
        // Every button uses request code 0, but the PendingIntents stay distinct because their
        // intent actions differ.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                intent, 0);
        return pendingIntent;
    }


    /**
     * this method will check whether GPS is enabled or not
     * */
    private boolean isGpsEnabled(Context context) {

        LocationManager service = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked, so open is refused when GPS is off even if other
        // location providers are on.
        return service.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
