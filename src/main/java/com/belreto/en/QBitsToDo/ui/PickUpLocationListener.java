package com.belreto.en.QBitsToDo.ui;

import android.location.Location;

import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.model.Place;
import com.belreto.en.QBitsToDo.model.PlaceDeviceControl;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

class PickUpLocationListener implements GoogleMap.OnMyLocationChangeListener {

    final PickUpActivity activity;

    PickUpLocationListener(PickUpActivity parent){
        this.activity = parent;
    }

    @Override
    public void onMyLocationChange(Location location) {
        // The previous marker is removed first, so only one marker shows the current position.
        if(this.activity.myLocationMarker!=null) {
            this.activity.myLocationMarker.remove();
        }
        this.activity.position = new LatLng(location.getLatitude(), location.getLongitude());
        this.activity.moveCamera(activity.position);
        this.activity.loadingDialog.dismiss();
        this.activity.myLocationMarker = this.activity.map.addMarker(new MarkerOptions().position(new LatLng(location.getLatitude(), location.getLongitude())).title("Estoy aqui"));

        // insideZone is cleared here only when the lookup fails, so after the first matching zone
        // no further zone runs the device lookup.
        for(int i = 0; i<this.activity.polygons.size(); i++){
            // The test uses the polygon's bounding rectangle, so a point inside the rectangle but
            // outside the polygon's shape still counts.
            this.activity.bounds = this.activity.polygons.get(i).getLatLngBounds();
            if(this.activity.bounds.contains(this.activity.position)&&!this.activity.insideZone){
                this.activity.insideZone = true;
                try {
                    // The zone's place is the first in its place list, and its anchor point id
                    // selects the device controls.
                    List<PlaceDeviceControl> devices = LocalDatabase.placeDeviceControls().getAllByPlaceId(((Place) this.activity.polygons.get(i).getPlaceList().get(0)).getAnchorPointID());

                    if(devices!=null)
                    {
                        // With one control or none, the accept item keeps whatever state it had.
                        if(devices.size()>1){
                            this.activity.anchorPointId = ((Place) this.activity.polygons.get(i).getPlaceList().get(0)).getAnchorPointID();
                            this.activity.acceptMenuItem.setEnabled(true);
                            this.activity.acceptMenuItem.getIcon().setAlpha(255);
                        }

                        // Appends to devices without clearing it before updateMenuState.
                        for(PlaceDeviceControl control : devices){
                            this.activity.devices.add(LocalDatabase.devices().get(control.getDeviceControlID()));
                        }

                        this.activity.updateMenuState();
                    }
                }catch (Exception ex){
                    // Failures are printed and insideZone is cleared so the lookup runs again.
                    ex.printStackTrace();
                    this.activity.devices.clear();
                    this.activity.insideZone = false;
                }
            }
        }
    }
}
