/*
 * Acts as a location callback that rebuilds the widget's shared static device list from the place
 * around the reported position, then asks the widget to redraw. Each polygon from UtilActivity is
 * checked in turn. For the first one whose bounds contain the point, the devices linked to its
 * place id are read from the local database.
 */
package com.belreto.en.QBitsToDo.widget;

import android.location.Location;

import com.belreto.en.QBitsToDo.application.ApplicationSingleton;
import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.model.Device;
import com.belreto.en.QBitsToDo.model.PlaceDeviceControl;
import com.belreto.en.QBitsToDo.utils.PolygonControlVisits;
import com.belreto.en.QBitsToDo.utils.UtilActivity;
import com.google.android.gms.maps.model.LatLng;

import io.nlopez.smartlocation.OnLocationUpdatedListener;

import java.util.ArrayList;
import java.util.List;

class NearbyDevicesLoader implements OnLocationUpdatedListener {

    final WidgetActivity activity;

    NearbyDevicesLoader(WidgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationUpdated(Location location) {
        // The list is replaced before the search, so a position outside every polygon leaves it
        // empty and the widget then shows the no-access text.
        WidgetActivity.devices = new ArrayList<>();
        WidgetActivity.devices.clear();
        // get place
        List<PolygonControlVisits> polygons = UtilActivity.INSTANCE.initPoligons();

        LatLng point = new LatLng(location.getLatitude(), location.getLongitude());

        searchingDevices:
        {
            for (PolygonControlVisits polygon : polygons) {
                if (polygon.getLatLngBounds().contains(point)) {
                    String placeID = polygon.getPolygonUuid();
                    List<PlaceDeviceControl> listPDC = LocalDatabase.placeDeviceControls().getAllByPlaceId(placeID);
                    if(listPDC != null){
                    for (PlaceDeviceControl aux : listPDC) {
                        Device dis = LocalDatabase.devices().get(aux.getDeviceControlID());
                        // Favorites are inserted at index 0 and others are appended, so favorites
                        // A then B give [B, A, others], and the reset door index 0 shows a
                        // favorite when one exists.
                        if (dis.isFavorite())
                            WidgetActivity.devices.add(0, dis);
                        else
                            WidgetActivity.devices.add(dis);
                    }}
                    // The labelled break ends the search at the first matching polygon, even when
                    // it yields no devices.
                    break searchingDevices;
                }
            }
        }
        // The list was filled after the widget was drawn: draw it again with the devices.
        activity.refreshWidget(ApplicationSingleton.getInstance());
    }
}
