/*
 * Records which place the user tapped in the places list and redraws the list so the highlight
 * follows the tap.
 */
package com.belreto.en.QBitsToDo.ui;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectListener implements AdapterView.OnItemClickListener
{
    final IncidentActivity activity;

    final PlacesAdapter adapter;

    final int[] selectedIndex;

    ItemSelectListener(IncidentActivity activity, PlacesAdapter adapter, int[] selectedIndex)
    {
        this.activity = activity;
        this.adapter = adapter;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        adapter.setSelectedPosition(position);
        // selectedIndex is a one-element array held by the creator, so this write is visible to
        // that code after the click.
        selectedIndex[0] = position;
        // Redraws every row so the old highlight is cleared and the new one is drawn.
        adapter.notifyDataSetChanged();
    }
}
