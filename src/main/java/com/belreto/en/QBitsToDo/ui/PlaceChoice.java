/*
 * Pairs a display label with the Place it stands for.
 */
package com.belreto.en.QBitsToDo.ui;

import com.belreto.en.QBitsToDo.model.Place;

public class PlaceChoice
{
    public String label;

    public Place place;

    public PlaceChoice(String label, Place place)
    {
        this.label = label;
        this.place = place;
    }
}
