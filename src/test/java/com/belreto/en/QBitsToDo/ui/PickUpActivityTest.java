/*
 * Runs PickUpActivity against a local BackendStub and a seeded database. setUp grants fine
 * location, enables GPS, points ApiClient at the stub's port, sets a session token and a profile
 * with remoteControl access, and inserts two places of anchor A and two devices linked to it.
 * Locations pushed through the shadow LocationManager decide whether the activity sees itself
 * inside zone A, and StandInMapFragment.maps exposes the map it drew on. Door opening is checked
 * through the stub's openings collection and the door_opened toast.
 */
package com.belreto.en.QBitsToDo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.belreto.backend.BackendStub;
import com.belreto.en.QBitsToDo.application.ApplicationSingleton;
import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.login.LoginActivityTest;
import com.belreto.en.QBitsToDo.model.Device;
import com.belreto.en.QBitsToDo.model.Place;
import com.belreto.en.QBitsToDo.model.PlaceDeviceControl;
import com.belreto.en.QBitsToDo.network.ApiClient;
import com.belreto.en.QBitsToDo.network.model.UserProfileResponse;
import com.belreto.en.QBitsToDo.profile.model.ProfileManager;
import com.belreto.maps.StandInMapFragment;
import com.belreto.qbitsapp.todo.monarchleaders.R;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The access map: a position fix inside or outside a zone, and opening its door. */
@RunWith(RobolectricTestRunner.class)
public class PickUpActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    /**
     * Started fresh for each test with port 0; the actual port is read back through port().
     */
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        backend = BackendStub.start(0, new File(BackendStub.SEED));
        // The API base URL comes from this system property and is set before any screen is opened.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + backend.port() + "/");
        ApplicationSingleton.getInstance().setToken("session");
        ProfileManager.getInstance().setProfile(new Gson().fromJson(
                "{\"id\":\"U1\",\"userName\":\"ana\",\"access\":[\"remoteControl\"]}", UserProfileResponse.class));
        // the office zone (anchor A) with the hall door and the garage door, which opens by default
        place("P1", 19.40, -99.20);
        // Test locations use latitude 19.45, between the two places (expected inside), and 19.60,
        // north of both (expected outside).
        place("P2", 19.50, -99.10);
        device("D1", "Hall door", false);
        device("D2", "Garage door", true);
    }

    @After
    public void tearDown() {
        backend.stop();
        LocalDatabase.getInstance().close();
    }

    private static void place(String id, double lat, double lng) {
        Place place = new Place();
        place.setPlaceID(id);
        place.setAnchorPointID("A");
        place.setLatitude(lat);
        place.setLongitude(lng);
        LocalDatabase.places().insert(place);
    }

    /**
     * Inserts a device and a PlaceDeviceControl linking it to anchor A, with IDs derived from the
     * device ID: D1 gives identifier box-D1 and control PDC-D1.
     */
    private static void device(String id, String name, boolean isDefault) {
        Device device = new Device();
        device.setId(id);
        device.setIdentifier("box-" + id);
        device.setName(name);
        device.setDefault(isDefault);
        LocalDatabase.devices().insert(device);
        PlaceDeviceControl control = new PlaceDeviceControl();
        control.setId("PDC-" + id);
        control.setPlaceId("A");
        control.setDeviceControlID(id);
        LocalDatabase.placeDeviceControls().insert(control);
    }

    /**
     * Idles after setup so work the activity posted while starting has run before the test acts.
     */
    private PickUpActivity open() {
        PickUpActivity activity = Robolectric.buildActivity(PickUpActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Pushes a GPS location to the shadow manager and idles so listeners receive it.
     */
    private void fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        shadowOf(locations).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFixOutsideTheZoneFindsNoDevicesAndOneInsideFindsItsDevices() {
        PickUpActivity activity = open();
        // The last map registered is the one this activity created; one polygon is expected for
        // anchor A, the single anchor both places share.
        StandInMapFragment.StandInMap map = StandInMapFragment.maps.get(StandInMapFragment.maps.size() - 1);
        assertEquals(1, map.polygons.size());

        // Outside the zone the test expects no devices, no loading dialog still showing, and the
        // newest marker titled Estoy aqui.
        fix(19.60, -99.15);
        assertFalse(activity.insideZone);
        assertTrue(activity.devices.isEmpty());
        assertFalse(activity.loadingDialog.isShowing());
        assertEquals("Estoy aqui", map.markers.get(map.markers.size() - 1).getTitle());

        // Inside the zone, anchor A's two devices load, D2 is the default because it was inserted
        // with isDefault true, and the accept item is enabled.
        fix(19.45, -99.15);
        assertTrue(activity.insideZone);
        assertEquals("A", activity.anchorPointId);
        assertEquals(2, activity.devices.size());
        assertEquals("Garage door", activity.defaultDevice.getName());
        assertTrue(activity.acceptMenuItem.isEnabled());
    }

    @Test
    public void tapsBeforeAFixOpenNothing() {
        PickUpActivity activity = open();
        // Taps on both buttons and the abrir item before any location must leave the stub's
        // openings collection empty.
        activity.findViewById(R.id.empresas).performClick();
        activity.findViewById(R.id.personal).performClick();
        shadowOf(activity).clickMenuItem(R.id.abrir);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(backend.collection("openings").isEmpty());
    }

    @Test
    public void openReachesTheBackendAndTheMapSaysTheDoorOpened() throws Exception {
        // Lists U1 as a user of device D2 in the stub; D2 is the default door inside zone A.
        backend.collection("devices").add(JsonParser.parseString("{\"id\":\"D2\",\"users\":[\"U1\"]}"));
        PickUpActivity activity = open();
        fix(19.45, -99.15);

        shadowOf(activity).clickMenuItem(R.id.abrir);
        // Opening is asynchronous, so this waits until the latest toast equals door_opened, then
        // expects exactly one opening recorded with userId U1.
        LoginActivityTest.waitFor(() -> activity.getString(R.string.door_opened).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, backend.collection("openings").size());
        assertEquals("U1", backend.collection("openings").get(0).getAsJsonObject().get("userId").getAsString());
    }
}
