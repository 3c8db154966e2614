package com.belreto.en.QBitsToDo.qbits.events;

import com.belreto.en.QBitsToDo.qbits.model.PlaceByUUID;

/**
 * A place read by its uuid.
 */
public class PlaceUuidEvent {

    public final PlaceByUUID place;

    public PlaceUuidEvent(PlaceByUUID place) {
        this.place = place;
    }
}
