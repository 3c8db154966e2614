/*
 * Drives IncidentActivity under Robolectric against the local database. Places are inserted with
 * anchor IDs that act as zones, and opening the screen shows a zone chooser dialog. The tests
 * either pick a zone or cancel the chooser. After a zone is accepted, the form is read by child
 * index and the send path is followed to HomeTabActivity, with one note expected for the activity
 * ID act1.
 */
package com.belreto.en.QBitsToDo.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.belreto.en.QBitsToDo.activity.HomeTabActivity;
import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.model.ActivityNote;
import com.belreto.en.QBitsToDo.model.Place;
import com.belreto.en.QBitsToDo.network.model.UserProfileResponse;
import com.belreto.en.QBitsToDo.profile.model.ProfileManager;
import com.belreto.en.QBitsToDo.ui.IncidentActivity;
import com.belreto.qbitsapp.todo.monarchleaders.R;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The incident screen: zone chooser, the zone's places, and sending. */
@RunWith(RobolectricTestRunner.class)
public class IncidentScreenTest {

    /**
     * Runs after every test and closes the singleton database the helpers and the screen share.
     */
    @After
    public void closeDatabase() {
        LocalDatabase.getInstance().close();
    }

    /**
     * Inserts one place whose anchor ID is the zone the chooser groups by; the polygon is given an
     * empty string rather than left unset.
     */
    private static void addPlace(String id, String anchor, String name, String address) {
        Place place = new Place();
        place.setPlaceID(id);
        place.setAnchorPointID(anchor);
        place.setName(name);
        place.setFormattedAddress(address);
        place.setPolygon("");
        LocalDatabase.places().insert(place);
    }

    /**
     * A ListView creates child views only during layout, so it is measured and laid out at exactly
     * 480x800 before rows are counted; without this, getChildCount stays 0 whatever the adapter
     * holds.
     */
    private static ListView laidOut(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /**
     * Builds the screen through create, start and resume with the Activity_ID extra act1, the same
     * ID the saved note is later queried by.
     */
    private static IncidentActivity open() {
        Intent intent = new Intent().putExtra("Activity_ID", "act1");
        return Robolectric.buildActivity(IncidentActivity.class, intent).setup().get();
    }

    @Test
    public void chosenZoneShowsItsPlacesAndTheIncidentIsKept() throws Exception {
        // Sets the current profile from a minimal JSON holding only id and userName.
        ProfileManager.getInstance().setProfile(new Gson().fromJson("{\"id\":\"U1\",\"userName\":\"ana\"}", UserProfileResponse.class));
        // Three places in two zones (zoneA one, zoneB two), so the chooser should list 2 rows and
        // zoneB should show 2 places.
        addPlace("p1", "zoneA", "Gate A", "Street 1");
        addPlace("p2", "zoneB", "Gate B", "Street 2");
        addPlace("p3", "zoneB", "Hall B", "Street 2");
        IncidentActivity screen = open();
        Dialog chooser = ShadowDialog.getLatestDialog();
        ListView zones = laidOut((ListView) chooser.findViewById(R.id.incident_zones));
        assertEquals(2, zones.getChildCount());

        // Clicks the row at position 1; the assertions below expect it to be zoneB, whose places
        // share the address Street 2.
        zones.performItemClick(zones.getChildAt(1), 1, 0);
        chooser.findViewById(R.id.incident_accept).performClick();
        assertTrue(!chooser.isShowing());
        // The form is read by child index under android.R.id.content: 0 the address text, 1 the
        // incident text field, 2 the send control, 3 the places list; reordering the layout breaks
        // these casts.
        android.view.ViewGroup content = (android.view.ViewGroup) ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Street 2", ((android.widget.TextView) content.getChildAt(0)).getText().toString());
        assertEquals(2, ((ListView) content.getChildAt(3)).getAdapter().getCount());

        ((android.widget.EditText) content.getChildAt(1)).setText("Broken door");
        content.getChildAt(2).performClick();
        Intent home = null;
        // Sending does not finish synchronously, so this polls up to 100 times, 20 ms apart (about
        // 2 s), idling the main looper until a started activity appears; if none does, home stays
        // null and the next assertion throws.
        for (int i = 0; i < 100 && home == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            home = shadowOf(screen).getNextStartedActivity();
        }
        assertEquals(HomeTabActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // The typed incident text is expected as the note's file name, stored under the act1 ID
        // from the intent.
        List<ActivityNote> notes = LocalDatabase.notes().getAllByActivityID("act1");
        assertEquals(1, notes.size());
        assertEquals("Broken door", notes.get(0).getFileName());
    }

    @Test
    public void withoutZonesTheChooserIsEmptyAndCancelLeaves() {
        // With no places inserted, the chooser has no rows, and cancelling it finishes the screen.
        IncidentActivity screen = open();
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertEquals(0, laidOut((ListView) chooser.findViewById(R.id.incident_zones)).getChildCount());
        chooser.findViewById(R.id.incident_cancel).performClick();
        assertTrue(screen.isFinishing());
    }
}
