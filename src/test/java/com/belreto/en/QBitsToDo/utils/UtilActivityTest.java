/*
 * Exercises UtilActivity.INSTANCE against the local database. One test groups stored places into
 * zones by anchor point and checks their bounds, one saves calendar events as activities keyed by
 * event id, and one reads permission bits from a stored mask. Each test seeds its rows through
 * LocalDatabase's static accessors, and the shared instance is closed after every test.
 */
package com.belreto.en.QBitsToDo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.model.ActivityPermissions;
import com.belreto.en.QBitsToDo.model.CalendarEvent;
import com.belreto.en.QBitsToDo.model.Place;
import com.google.android.gms.maps.model.LatLng;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilActivityTest {

    @After
    public void closeDatabase() {
        // @After runs whether the test passed or failed, so the database instance the inserts went
        // through is always closed.
        LocalDatabase.getInstance().close();
    }

    /**
     * Inserts one place under an anchor point. Places that share an anchor are expected to end up
     * in the same zone.
     */
    private static void place(String id, String anchor, double lat, double lng) {
        Place place = new Place();
        place.setPlaceID(id);
        place.setAnchorPointID(anchor);
        place.setLatitude(lat);
        place.setLongitude(lng);
        LocalDatabase.places().insert(place);
    }

    @Test
    public void zonesAreTheAnchorPointsAndFindTheFix() {
        place("P1", "A", 19.40, -99.20);
        place("P2", "A", 19.50, -99.10);
        place("P3", "B", 20.00, -98.00);
        place("P4", "B", 20.10, -97.90);

        List<PolygonControlVisits> zones = UtilActivity.INSTANCE.initPoligons();

        // Four places spread over two anchors give exactly two zones, A and B.
        assertEquals(2, zones.size());
        // The test does not assert the order of the zones, so zone A is picked by its polygon id
        // and B is whichever zone is left.
        PolygonControlVisits zoneA = zones.get(0).getPolygonUuid().equals("A") ? zones.get(0) : zones.get(1);
        PolygonControlVisits zoneB = zoneA == zones.get(0) ? zones.get(1) : zones.get(0);
        assertEquals(2, zoneA.getPlaceList().size());
        LatLng fix = new LatLng(19.45, -99.15);
        // On both axes the fix 19.45, -99.15 lies between P1 (19.40, -99.20) and P2 (19.50,
        // -99.10), so it is inside A's bounds. B spans latitudes 20.00 to 20.10, so the fix is
        // outside B.
        assertTrue(zoneA.getLatLngBounds().contains(fix));
        assertFalse(zoneB.getLatLngBounds().contains(fix));
    }

    @Test
    public void aCalendarEventIsKeptOnceAndUpdated() {
        Date start = new Date(System.currentTimeMillis() + 3600_000L);
        Date end = new Date(start.getTime() + 3600_000L);
        // Both calls use event id E1 and module MOD. The second call is expected to update the row
        // the first one stored, not to add another row.
        UtilActivity.INSTANCE.createActivityCalendar("CAT", new CalendarEvent("E1", "Meeting", "", start, end, "Room"),
                "MOD", RuntimeEnvironment.getApplication());
        UtilActivity.INSTANCE.createActivityCalendar("CAT", new CalendarEvent("E1", "Meeting moved", "", start, end, "Room"),
                "MOD", RuntimeEnvironment.getApplication());

        List<com.belreto.en.QBitsToDo.model.Activity> calendars = LocalDatabase.activities().getCalendars("MOD");
        assertEquals(1, calendars.size());
        assertEquals("E1", calendars.get(0).getInternalModuleID());
        assertEquals("Meeting moved", calendars.get(0).getTitle());
        // The start is stored as epoch milliseconds and compared exactly with the Date that was
        // passed in.
        assertEquals(start.getTime(), calendars.get(0).getStartDateTimeIntervalSince1970());
    }

    @Test
    public void permissionBitsComeFromTheActivityMask() {
        // image access (2048) and image delete (8192), nothing for video
        LocalDatabase.permissions().insert(new ActivityPermissions("", "ACT", "M", "U", 740, 2048 | 8192, 0, 0, 0, false, "", 0));

        // The stored mask 2048 | 8192 is 10240. For the module id given, the access check is
        // expected to pick out bit 2048 and the other check bit 8192.
        assertEquals(2048, UtilActivity.INSTANCE.revisaMaskaraAcceso("38ABA34C-91CF-4A6F-90B0-D25DA036EA36", "ACT"));
        assertEquals(8192, UtilActivity.INSTANCE.revisaMaskara("38ABA34C-91CF-4A6F-90B0-D25DA036EA36", "ACT"));
        // The same activity under a different module id yields 0.
        assertEquals(0, UtilActivity.INSTANCE.revisaMaskaraAcceso("787B16D1-A009-4A54-8938-AF3224845C1D", "ACT"));
        // An activity with no stored permission row also yields 0.
        assertEquals(0, UtilActivity.INSTANCE.revisaMaskaraAcceso("TODO_LIST", "OTHER"));
    }
}
