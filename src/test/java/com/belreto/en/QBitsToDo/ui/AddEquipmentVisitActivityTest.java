/*
 * Tests AddEquipmentVisitActivity opened for a visit. screen() grants location permissions,
 * enables both providers, sets a profile, inserts the visit and one computer equipment record, and
 * launches with the visit's ID. A location is then pushed through the shadow LocationManager, the
 * first equipment kind is opened, its first checkbox ticked, and the aceptar menu item pressed.
 * One note carrying the serial number and the pushed coordinates is expected. Accept pressed
 * before any location stores nothing until a location has arrived and accept is pressed again.
 */
package com.belreto.en.QBitsToDo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.model.Activity;
import com.belreto.en.QBitsToDo.model.ActivityNote;
import com.belreto.en.QBitsToDo.model.ComputerEquipment;
import com.belreto.en.QBitsToDo.network.model.UserProfileResponse;
import com.belreto.en.QBitsToDo.profile.model.ProfileManager;
import com.belreto.qbitsapp.todo.monarchleaders.R;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The equipment screen the task sheet opens: chosen equipment is saved as a note at the fix. */
@RunWith(RobolectricTestRunner.class)
public class AddEquipmentVisitActivityTest {

    /**
     * Closes the shared database singleton after each test.
     */
    @After
    public void tearDown() {
        LocalDatabase.getInstance().close();
    }

    /**
     * These fields are initialised for each test, since JUnit creates a new instance per test
     * method.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    /**
     * Set by screen(); holds the ID the insert gave the visit, used both to open the screen and to
     * query notes.
     */
    private Activity visit;

    /** The screen for a visit, with the laptop E1 in the database and location providers on. */
    private AddEquipmentVisitActivity screen() {
        // Fine and coarse permissions and both GPS and network providers are enabled, so the
        // screen can take updates from either provider.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        ProfileManager.getInstance().setProfile(new Gson().fromJson("{\"id\":\"U1\",\"userName\":\"ana\"}", UserProfileResponse.class));
        visit = new Activity();
        visit.setTitle("Visita");
        visit.setActivityType(1);
        LocalDatabase.activities().insert(visit);
        ComputerEquipment laptop = new ComputerEquipment();
        laptop.setUuid("E1");
        laptop.setBrand("Lenovo");
        laptop.setModel("T14");
        laptop.setSerialNumber("SN-77");
        LocalDatabase.computerEquipmentDao().insert(laptop);

        // The Activity_ID extra is read after the insert, so it carries the ID stored with the
        // visit.
        Intent intent = new Intent(app, AddEquipmentVisitActivity.class).putExtra("Activity_ID", visit.getActivityID());
        return Robolectric.buildActivity(AddEquipmentVisitActivity.class, intent).setup().get();
    }

    private void fix() {
        // Pushes a network-provider location stamped with the current time, then idles the main
        // looper so the screen's listener receives it.
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(19.43);
        fix.setLongitude(-99.13);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Ticks the laptop in the "Computo" kind's dialog and taps accept. */
    private void chooseTheLaptopAndAccept(AddEquipmentVisitActivity screen) {
        RecyclerView kinds = screen.findViewById(R.id.recycle_doccumets_add);
        // Measures with unspecified specs, then lays out at 1080x1920 so a holder exists for
        // position 0; findViewHolderForAdapterPosition returns null for rows that are not bound.
        kinds.measure(0, 0);
        kinds.layout(0, 0, 1080, 1920);
        kinds.findViewHolderForAdapterPosition(0).itemView.performClick(); // "Computo"
        // The clicked kind opens a dialog whose content holds a LinearLayout of checkboxes; the
        // first one is expected to be the laptop, the only equipment inserted.
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((CheckBox) ((LinearLayout) content.getChildAt(0)).getChildAt(0)).setChecked(true);
        shadowOf(screen).clickMenuItem(R.id.aceptar);
    }

    @Test
    public void chosenEquipmentIsSavedWithTheFix() {
        AddEquipmentVisitActivity screen = screen();
        fix();
        chooseTheLaptopAndAccept(screen);

        List<ActivityNote> notes = LocalDatabase.notes().getAllByActivityID(visit.getActivityID());
        assertEquals(1, notes.size());
        // The note's remote content ID should contain the serial number; the message argument
        // prints the actual value when this fails.
        assertTrue(notes.get(0).getRemoteContentID(), notes.get(0).getRemoteContentID().contains("SN-77"));
        // Coordinates are compared within 1e-4 degrees of the pushed values.
        assertEquals(19.43, notes.get(0).getLatitude(), 1e-4);
        assertEquals(-99.13, notes.get(0).getLongitude(), 1e-4);
    }

    @Test
    public void acceptBeforeTheFixSavesOnceTheFixArrives() {
        AddEquipmentVisitActivity screen = screen();
        chooseTheLaptopAndAccept(screen);
        // Accepting with no location yet must store nothing; after a location is pushed, pressing
        // accept again should store exactly one note.
        assertTrue(LocalDatabase.notes().getAllByActivityID(visit.getActivityID()).isEmpty());

        fix();
        shadowOf(screen).clickMenuItem(R.id.aceptar);
        assertEquals(1, LocalDatabase.notes().getAllByActivityID(visit.getActivityID()).size());
    }
}
