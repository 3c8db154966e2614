package com.belreto.en.QBitsToDo.ui;

import android.content.DialogInterface;

import com.belreto.en.QBitsToDo.model.Category;
import com.belreto.en.QBitsToDo.model.Place;

import java.util.List;

/**
 * Opens a visit of the category at the place chosen in the tag picker; with none chosen it does
 * nothing.
 */
class TagAcceptClickListener implements DialogInterface.OnClickListener {

    final PickUpActivity activity;
    final int requestCode;
    final int[] selectedIndex;
    final Category category;
    final List<Place> places;

    TagAcceptClickListener(PickUpActivity activity, int requestCode, int[] selectedIndex, Category category, List<Place> places) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.selectedIndex = selectedIndex;
        this.category = category;
        this.places = places;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (selectedIndex[0] >= 0) {
            activity.openCategoryScreen(category, VisitasActivity.class, places.get(selectedIndex[0]));
        }
    }
}
