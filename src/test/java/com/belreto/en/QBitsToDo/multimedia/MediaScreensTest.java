/*
 * Tests the full-screen media viewer and the gallery picker against notes stored in the local
 * database, each with a small file in the app cache directory. The viewer test stores two notes of
 * one type, opens the second, deletes it through the menu and its confirmation dialog, and checks
 * that the note is disabled, unsynced and without its file. The gallery test picks a note from one
 * activity and confirms the choice, expecting a new unsynced note under the target activity while
 * the source keeps its own. idleUntil polls with real sleeps because the viewer's adapter may be
 * set only after setup() returns.
 */
package com.belreto.en.QBitsToDo.multimedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.model.Activity;
import com.belreto.en.QBitsToDo.model.ActivityNote;
import com.belreto.en.QBitsToDo.model.ActivityPermissions;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The full-screen viewer deletes an attachment; the gallery copies a note into another activity. */
@RunWith(RobolectricTestRunner.class)
public class MediaScreensTest {

    /**
     * Note type ids, used both for the stored notes and in the screens' extras; each test uses one
     * of them.
     */
    private static final String IMAGE = "38ABA34C-91CF-4A6F-90B0-D25DA036EA36";
    private static final String VIDEO = "787B16D1-A009-4A54-8938-AF3224845C1D";

    @After
    public void closeDatabase() {
        LocalDatabase.getInstance().close();
    }

    /**
     * Returns the id the object holds after the insert; the notes and the intent extras then use
     * that id.
     */
    private static String activity() {
        Activity activity = new Activity();
        activity.setActivityID("");
        activity.setTitle("Visita");
        LocalDatabase.activities().insert(activity);
        return activity.getActivityID();
    }

    /** A stored note whose file exists; its thumbnail is named but not on disk (nothing to decode). */
    private static ActivityNote note(String activityId, String id, String type) throws IOException {
        // Every note file gets the ".mp4" suffix, whatever the note's type.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), id + ".mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Three bytes are enough for the file to exist and later be deleted.
            out.write(new byte[]{1, 2, 3});
        }
        ActivityNote note = new ActivityNote();
        note.setNoteID(id);
        note.setActivityID(activityId);
        note.setUserID("user-1");
        note.setNoteTypeID(type);
        note.setRemoteContentID(id);
        note.setFileName(id + ".mp4");
        note.setContentPath(file.getAbsolutePath());
        note.setThumbnailPath(file.getAbsolutePath() + ".thumb.jpg");
        note.setCreatedAt("2024-03-05T09:30:00");
        note.setUpdatedAt("2024-03-05T09:30:00");
        note.setSynced(true);
        // The insert reports success as a boolean, and the helper fails the test when it is false.
        assertTrue(LocalDatabase.notes().insert(note));
        return note;
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Runs up to 100 rounds of 20 ms, about 2 s in all. If the condition never holds it
        // returns without failing, and the assertion that follows fails instead.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void deleteFromFullScreenViewerDisablesTheNoteAndRemovesItsFile() throws Exception {
        String activityId = activity();
        LocalDatabase.permissions().insert(new ActivityPermissions("P1", activityId, "M1", "user-1", 0, 4194304, 1, 0, 0, true, "", 0));
        note(activityId, "N1", VIDEO);
        // N2 is stored second, and the viewer is expected to open on it at index 1.
        ActivityNote shown = note(activityId, "N2", VIDEO);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullScreenViewActivity.class);
        intent.putExtra("media_id", "N2");
        intent.putExtra("activity_id", activityId);
        intent.putExtra("origen_activity", "TASK");
        FullScreenViewActivity viewer = Robolectric.buildActivity(FullScreenViewActivity.class, intent).setup().get();
        idleUntil(() -> viewer.adapter != null);
        // The pager starts on the media_id note, the second of the activity's two notes.
        assertEquals(1, viewer.pager.getCurrentItem());

        shadowOf(viewer).clickMenuItem(R.id.action_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ActivityNote stored = LocalDatabase.notes().get("N2");
        assertTrue(stored.isDisabled());
        assertFalse(stored.isSynced());
        assertFalse(new File(shown.getContentPath()).exists());
        // Only N1 remains in this query, so the disabled N2 is not counted.
        assertEquals(1, LocalDatabase.notes().getNotesByActivityIdAndNoteTypeId(activityId, VIDEO).size());
        // The viewer's adapter no longer holds the deleted page, leaving one.
        assertEquals(1, viewer.adapter.getCount());
    }

    @Test
    public void galleryCopiesTheChosenNoteIntoTheActivity() throws Exception {
        String source = activity();
        String target = activity();
        // Only the stored paths matter to the gallery; no picture is decoded.
        new File(note(source, "N1", IMAGE).getContentPath()).delete();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GaleriaQbits.class);
        intent.putExtra("NoteTypeID", IMAGE);
        intent.putExtra("Activity_ID", target);
        intent.putExtra("Activity_ID_ORIGEN", "TASK");
        GaleriaQbits gallery = Robolectric.buildActivity(GaleriaQbits.class, intent).setup().get();
        RecyclerView grid = gallery.findViewById(R.id.grid_recycler);
        // measure(0, 0) passes UNSPECIFIED for both sides; the fixed 1080x1920 layout that follows
        // binds position 0.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        // Selects the only listed note before the aceptar menu item confirms the choice.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(gallery).clickMenuItem(R.id.aceptar);

        assertEquals(1, LocalDatabase.notes().getNotesByActivityIdAndNoteTypeId(target, IMAGE).size());
        ActivityNote copy = LocalDatabase.notes().getNotesByActivityIdAndNoteTypeId(target, IMAGE).get(0);
        // The copy gets a new note id rather than reusing N1.
        assertFalse(copy.getNoteID().equals("N1"));
        assertFalse(copy.isSynced());
        // The source activity still has its one note, so the note was copied rather than moved.
        assertEquals(1, LocalDatabase.notes().getNotesByActivityIdAndNoteTypeId(source, IMAGE).size());
        assertTrue(gallery.isFinishing());
    }
}
