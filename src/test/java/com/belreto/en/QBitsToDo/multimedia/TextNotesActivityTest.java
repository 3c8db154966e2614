/*
 * Robolectric test showing that TextNotesActivity saves the typed text as a file note of the
 * activity and includes the location fix. It sets a user profile, opens the screen with an
 * activity id, a note type and an origin, types text, grants both location permissions and taps
 * save. It then delivers a GPS fix through the shadow LocationManager and idles the main looper.
 * Finally it checks that activity A1 holds exactly one note with that type, the fix's latitude and
 * a content file containing the typed text, and that the screen is finishing.
 */
package com.belreto.en.QBitsToDo.multimedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.location.Location;
import android.widget.EditText;

import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.model.ActivityNote;
import com.belreto.en.QBitsToDo.profile.model.ProfileManager;
import com.belreto.en.QBitsToDo.network.model.UserProfileResponse;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** A text note is stored, with the location fix, as a text file note of the activity. */
@RunWith(RobolectricTestRunner.class)
public class TextNotesActivityTest {

    @After
    public void closeDatabase() {
        // Closes the shared database opened by the screen, so the next test opens its own.
        LocalDatabase.getInstance().close();
    }

    @Test
    public void theNoteIsSavedWithTheFixAndTheScreenCloses() throws Exception {
        // The profile is parsed from JSON (id, user name, contact id) and set before the screen is
        // built, so it is in place when the screen saves the note.
        ProfileManager.getInstance().setProfile(new Gson().fromJson("{\"id\":\"U1\",\"userName\":\"ana\",\"contactId\":\"C1\"}", UserProfileResponse.class));
        Intent intent = new Intent()
                .putExtra("Activity_ID", "A1")
                .putExtra("NoteTypeID", "D7D7F652-F550-46BE-9644-4C686AE2C3EF")
                .putExtra("Activity_ID_ORIGEN", "TASK");
        TextNotesActivity screen = Robolectric.buildActivity(TextNotesActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.text_note_edit)).setText("Gate code changed");

        Location fix = new Location("gps");
        fix.setLatitude(19.43);
        fix.setLongitude(-99.13);
        // The permissions are granted before the click so the save path is allowed to request
        // location updates.
        shadowOf(screen.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        screen.findViewById(R.id.text_note_save).performClick();
        LocationManager manager = (LocationManager) screen.getSystemService(Context.LOCATION_SERVICE);
        // The fix is delivered after the click, and idle() then runs the work this posts on the
        // main looper; only after that is the note expected in the database.
        shadowOf(manager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        List<ActivityNote> notes = LocalDatabase.notes().getAllByActivityID("A1");
        assertEquals(1, notes.size());
        assertEquals("D7D7F652-F550-46BE-9644-4C686AE2C3EF", notes.get(0).getNoteTypeID());
        // The latitude is compared with a tolerance of 0.001 against the simulated 19.43.
        assertEquals(19.43, notes.get(0).getLatitude(), 0.001);
        // The stored content path names a file whose UTF-8 bytes must equal the text typed into
        // the edit field.
        assertEquals("Gate code changed", new String(Files.readAllBytes(new File(notes.get(0).getContentPath()).toPath()), "UTF-8"));
        assertTrue(screen.isFinishing());
    }
}
