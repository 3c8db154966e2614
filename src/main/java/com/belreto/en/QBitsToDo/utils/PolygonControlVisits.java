package com.belreto.en.QBitsToDo.utils;

import com.belreto.en.QBitsToDo.model.Place;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * One controlled zone: the places of an anchor point, whose positions are the corners of the
 * zone's outline. polygonUuid is the anchor point id (the id its device controls are kept under).
 */
public class PolygonControlVisits {

    private final String polygonUuid;
    private final List<Place> placeList;
    private final List<LatLng> latlngList = new ArrayList<>();

    public PolygonControlVisits(String polygonUuid, List<Place> placeList) {
        this.polygonUuid = polygonUuid;
        this.placeList = placeList;
        for (Place place : placeList) {
            latlngList.add(new LatLng(place.getLatitude(), place.getLongitude()));
        }
    }

    public String getPolygonUuid() {
        return polygonUuid;
    }

    public List<Place> getPlaceList() {
        return placeList;
    }

    public List<LatLng> getLatlngList() {
        return latlngList;
    }

    /** The smallest box around the zone's corners; callers test a position with contains. */
    public LatLngBounds getLatLngBounds() {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng point : latlngList) {
            builder.include(point);
        }
        return builder.build();
    }
}
