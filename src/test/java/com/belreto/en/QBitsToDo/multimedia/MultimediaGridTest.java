/*
 * Robolectric tests for MultimediaGridActivity that check a tap on a note whose file is absent
 * locally downloads it from the S3Stub server. Before each test, startS3 serves objects from the
 * temporary folder and points Utils.S3_ENDPOINT_PROPERTY at that server. Both tests go through
 * openAudioGrid, which seeds credentials, an activity and two notes and then opens the grid, and
 * tapFirstRow, which taps the one row and polls for a started screen. The success test writes the
 * object as a file before opening the grid, and the failure test writes nothing. stopS3 clears the
 * property, stops the server and closes the shared database.
 */
package com.belreto.en.QBitsToDo.multimedia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.backend.S3Stub;
import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.model.Activity;
import com.belreto.en.QBitsToDo.model.ActivityNote;
import com.belreto.en.QBitsToDo.model.ServiceCredential;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.belreto.en.QbitsChat.utils.Utils;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** The grid lists an activity's notes of one type; a tap fetches the missing file from S3. */
@RunWith(RobolectricTestRunner.class)
public class MultimediaGridTest {

    /**
     * Note type ids for the two seeded notes. The grid is opened with AUDIO only, so N2 (IMAGE)
     * must be filtered out and the list holds exactly one row.
     */
    private static final String AUDIO = "E58E6CAB-1C81-4574-8A63-F3C6812BA869";
    private static final String IMAGE = "38ABA34C-91CF-4A6F-90B0-D25DA036EA36";

    /**
     * Gives each test a fresh root directory, which S3Stub serves as bucket/key files.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private S3Stub s3;

    @Before
    public void startS3() throws Exception {
        // Port 0 lets the server take any free port, and s3.port() reads back the one it got.
        s3 = S3Stub.start(0, folder.getRoot());
        System.setProperty(Utils.S3_ENDPOINT_PROPERTY, "http://127.0.0.1:" + s3.port());
    }

    @After
    public void stopS3() {
        // Runs in reverse order of setup; closing LocalDatabase releases the instance that the
        // seeding helpers and the grid opened.
        System.clearProperty(Utils.S3_ENDPOINT_PROPERTY);
        s3.stop();
        LocalDatabase.getInstance().close();
    }

    /**
     * Stores one AWS ServiceCredential in the vault; openAudioGrid adds K1 and K2 before the grid
     * opens, so both exist when a tap starts a transfer.
     */
    private static void credential(String id, String secret) {
        ServiceCredential credential = new ServiceCredential();
        credential.setCredentialId(id);
        credential.setServiceName("AWS");
        credential.setPassword(secret);
        LocalDatabase.vault().insert(credential);
    }

    /**
     * Inserts a synced note whose remote content id is "remote-" + id. For N1 that gives
     * remote-N1, the object key the first test writes and the name passed to
     * AppUtils.getAudioFile.
     */
    private static void note(String activityId, String id, String type) {
        ActivityNote note = new ActivityNote();
        note.setNoteID(id);
        note.setActivityID(activityId);
        note.setUserID("user-1");
        note.setNoteTypeID(type);
        note.setRemoteContentID("remote-" + id);
        note.setFileName(id + ".m4a");
        // The content path points under /nowhere, which the test never creates, so the file is
        // absent locally and the tap has to fetch it.
        note.setContentPath("/nowhere/" + id + ".m4a");
        note.setCreatedAt("2024-03-05T09:30:00");
        note.setUpdatedAt("2024-03-05T09:30:00");
        note.setSynced(true);
        LocalDatabase.notes().insert(note);
    }

    /** Seeds an activity with an audio and an image note and opens its audio grid. */
    private static MultimediaGridActivity openAudioGrid() {
        credential("K1", "access-key");
        credential("K2", "secret-key");
        Activity activity = new Activity();
        activity.setActivityID("");
        activity.setTitle("Visita");
        LocalDatabase.activities().insert(activity);
        // The notes and the intent all take the id from the same activity object, so they refer to
        // one activity.
        note(activity.getActivityID(), "N1", AUDIO);
        note(activity.getActivityID(), "N2", IMAGE);

        // These are the extras the grid is opened with: activity id, the AUDIO type filter, origin
        // and title. setup() drives the activity through create, start and resume.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultimediaGridActivity.class);
        intent.putExtra("Activity_ID", activity.getActivityID());
        intent.putExtra("NoteTypeID", AUDIO);
        intent.putExtra("ORIGEN", "TASK");
        intent.putExtra("TITLE", "Audios");
        return Robolectric.buildActivity(MultimediaGridActivity.class, intent).setup().get();
    }

    /** Taps the grid's first row and waits up to 5 s for a screen that it opens. */
    private static Intent tapFirstRow(MultimediaGridActivity grid) throws Exception {
        // A RecyclerView creates no view holders until it is measured and laid out; without this,
        // findViewHolderForAdapterPosition(0) would return null.
        RecyclerView list = grid.findViewById(R.id.grid_recycler);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.grid_image).performClick();
        Intent opened = null;
        // Polls 250 times at 20 ms each (about 5 s). Each round sleeps so background work can
        // advance, then idles the main looper so posted work runs. The loop ends at the first
        // started activity and returns null if none starts.
        for (int i = 0; i < 250 && opened == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            opened = shadowOf(grid).getNextStartedActivity();
        }
        return opened;
    }

    @Test
    public void tapDownloadsTheAudioFromS3IntoTheNotesPath() throws Exception {
        // Writing the file as bucket directory plus key makes it the object S3Stub serves for
        // remote-N1; the bytes are compared back exactly.
        byte[] audio = {7, 7, 7, 1, 2};
        File object = new File(folder.getRoot(), "qbitsapp-cloud/remote-N1");
        object.getParentFile().mkdirs();
        Files.write(object.toPath(), audio);

        Intent opened = tapFirstRow(openAudioGrid());
        File expected = AppUtils.getAudioFile("remote-N1");

        assertNotNull(opened);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertArrayEquals(audio, Files.readAllBytes(expected.toPath()));
        // A successful download also rewrites the note's stored content path to the downloaded
        // file's absolute path.
        assertEquals(expected.getAbsolutePath(), LocalDatabase.notes().get("N1").getContentPath());
    }

    @Test
    public void aFailedDownloadLeavesTheNotesPath() throws Exception {
        // the object is missing from S3, so the transfer fails
        assertNull(tapFirstRow(openAudioGrid()));
        assertEquals("/nowhere/N1.m4a", LocalDatabase.notes().get("N1").getContentPath());
    }
}
