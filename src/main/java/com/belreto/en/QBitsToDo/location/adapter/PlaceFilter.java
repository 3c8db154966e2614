/*
 * Narrows the adapter's full placeList into placeListFiltered. Per Android's Filter,
 * performFiltering runs off the main thread and publishResults swaps the result in and redraws.
 * Both sides are lowercased, so "PAR" matches a name containing "Paris".
 */
package com.belreto.en.QBitsToDo.location.adapter;

import android.widget.Filter;

import com.belreto.en.QBitsToDo.model.Place;

import java.util.ArrayList;
import java.util.List;

/** Keeps the places whose address or name contains the typed text (any case); empty text keeps all. */
class PlaceFilter extends Filter {
    final ShareLocationAdapter adapter;

    PlaceFilter(ShareLocationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        // A null constraint acts as empty text and keeps every place.
        String text = constraint == null ? "" : constraint.toString().toLowerCase();
        List<Place> found = new ArrayList<>();
        for (Place place : adapter.placeList) {
            if (text.isEmpty() || contains(place.getFormattedAddress(), text) || contains(place.getName(), text)) {
                found.add(place);
            }
        }
        FilterResults results = new FilterResults();
        results.values = found;
        results.count = found.size();
        return results;
    }

    private static boolean contains(String value, String text) {
        // A null address or name never matches, though empty text still keeps the place through
        // the check above.
        return value != null && value.toLowerCase().contains(text);
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Replaces the whole list rather than editing it, so row taps look up places in the newly
        // published list.
        adapter.placeListFiltered = (List<Place>) results.values;
        adapter.notifyDataSetChanged();
    }
}
