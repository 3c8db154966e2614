/*
 * Handles taps in the tag picker's list by moving the highlighted place to the tapped row and
 * recording it where the screen that built the listener can read it.
 */
package com.belreto.en.QBitsToDo.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Marks the tapped place of the tag picker as chosen.
 */
class TagItemClickListener implements AdapterView.OnItemClickListener {

    final PickUpActivity activity;
    final PlacesAdapter adapter;
    /**
     * A one-element array shared with whoever built the listener, so the position written into
     * slot 0 is seen by them after the tap.
     */
    final int[] selectedIndex;

    TagItemClickListener(PickUpActivity activity, PlacesAdapter adapter, int[] selectedIndex) {
        this.activity = activity;
        this.adapter = adapter;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.setSelectedPosition(position);
        selectedIndex[0] = position;
        // Redraws every row so the row that was chosen before loses its mark while the new one
        // gains it.
        adapter.notifyDataSetChanged();
    }
}
