package app.ui.selection.model;

import com.belreto.en.QBitsToDo.model.Place;

import java.util.ArrayList;
import java.util.List;

/**
 * The places ticked in the access map's places chooser, in the order they were ticked.
 */
public class PermissionSelection {

    private final List<Place> places = new ArrayList<>();

    public PermissionSelection() {
    }

    public boolean contains(Place place) {
        return places.contains(place);
    }

    /** Ticks the place when it is not ticked, else unticks it. */
    public void toggle(Place place) {
        if (!places.remove(place)) {
            places.add(place);
        }
    }

    public List<Place> getPlaces() {
        return places;
    }
}
