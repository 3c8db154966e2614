/*
 * Reads the activity ID, note type and origin from the intent, builds a MultimediaGridAdapter on
 * them and marks its notes read through changeStatusWasRead. load repeats this whenever the screen
 * restarts. Between onStart and onStop it listens on the event bus. DownloadProgressEvent updates
 * a cell's progress, and FileReadyEvent either swaps a cell's thumbnail or opens the note. Notes
 * of the two type IDs listed in open go to FullScreenViewActivity, the rest to another app. The
 * gallery menu item hands the same three values to GaleriaQbits.
 */
package com.belreto.en.QBitsToDo.multimedia;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.MimeTypeMap;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.belreto.en.QBitsToDo.model.ActivityNote;
import com.belreto.en.QBitsToDo.utils.DialogUtils;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;

/**
 * An activity's attachments of one note type in a grid (MultimediaGridAdapter). A tap downloads
 * the missing file, then opens it: pictures in FullScreenViewActivity, the rest in another app.
 * Extras: Activity_ID, NoteTypeID, ORIGEN, TITLE (also TAB_ACTIVITY and completed).
 */
public class MultimediaGridActivity extends AppCompatActivity {

    // Set by the task sheet before it opens the signature screen, which saves the signature as a
    // note of this activity and type.
    public static String userId;
    public static boolean fromSign;
    public static String userName;
    public static String activityId;
    public static String noteTypeId;

    /**
     * These three intent values are set only in onCreate and are reused by every load and by the
     * gallery menu item.
     */
    String activity;
    String noteType;
    String origin;
    GridRecyclerView recyclerView;
    MultimediaGridAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multimedia_grid);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DialogUtils.setupActionBar(getSupportActionBar());
        ((TextView) findViewById(R.id.bartitle)).setText(getIntent().getStringExtra("TITLE"));

        activity = getIntent().getStringExtra("Activity_ID");
        noteType = getIntent().getStringExtra("NoteTypeID");
        origin = getIntent().getStringExtra("ORIGEN");
        recyclerView = findViewById(R.id.grid_recycler);
        load();
    }

    /** (Re)reads the notes, e.g. after the viewer deleted one or the gallery added some. */
    void load() {
        // A new adapter is built each time rather than refreshed, so the grid shows the database
        // as it is at that moment.
        adapter = new MultimediaGridAdapter(this, activity, noteType, origin);
        recyclerView.setAdapter(adapter);
        adapter.changeStatusWasRead();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration is paired with the unregister in onStop, so progress and file events reach
        // this screen only while it is started.
        EventBus.getDefault().register(this);
    }

    /**
     * The reload sits in onRestart, not onStart, so the first start does not load a second time
     * right after onCreate.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        load();
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.multimedia_grid, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (item.getItemId() == R.id.action_gallery) {
            Intent intent = new Intent(this, GaleriaQbits.class);
            intent.putExtra("NoteTypeID", noteType);
            intent.putExtra("Activity_ID", activity);
            intent.putExtra("Activity_ID_ORIGEN", origin);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadProgress(DownloadProgressEvent event) {
        // The last two arguments are always opposites, both taken from downloading.
        adapter.updateProgress(event.noteId, event.progress, event.downloading, !event.downloading);
    }

    /** 256: a thumbnail arrived; 32: the note's file is on the device, so it is opened. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileReady(FileReadyEvent event) {
        adapter.terminoDown(false);
        // Every ready file sets the cell to 100, before the type is checked.
        adapter.updateProgress(event.noteId, 100, false, true);
        // Type 256 only swaps the cell's image for event.path and opens nothing.
        if (event.type == 256) {
            adapter.changeImage(event.noteId, event.path);
            return;
        }
        ActivityNote note = adapter.getNote(event.position);
        // A null path means the file was already on the device, so the note keeps its stored
        // content path.
        if (event.path != null) {
            note.setContentPath(event.path);
        }
        open(note, event.position);
    }

    private void open(ActivityNote note, int position) {
        switch (note.getNoteTypeID()) {
            // Both type IDs go to the pager viewer. It loads the activity's notes of the shown
            // note's type itself, so only the note ID, grid position, activity and origin are
            // passed.
            case "38ABA34C-91CF-4A6F-90B0-D25DA036EA36":
            case "61D37011-53B1-4AAC-A96A-662BD73D70B4":
                Intent intent = new Intent(this, FullScreenViewActivity.class);
                intent.putExtra("media_id", note.getNoteID());
                intent.putExtra("dialog_id", position);
                intent.putExtra("activity_id", activity);
                intent.putExtra("origen_activity", origin);
                startActivity(intent);
                break;
            default:
                // With no content path there is nothing to hand to another app, so the tap is
                // silently ignored.
                if (note.getContentPath() == null || note.getContentPath().isEmpty()) {
                    return;
                }
                File file = new File(note.getContentPath());
                // MimeTypeMap returns null for an unknown extension, and the intent then carries
                // no MIME type.
                String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
                Intent view = new Intent(Intent.ACTION_VIEW);
                // The file goes out as a FileProvider content URI with a read grant, because
                // another app cannot open the app's private path directly.
                view.setDataAndType(FileProvider.getUriForFile(this, "com.belreto.qbitsapp.todo.monarchleaders.fileprovider", file),
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension));
                view.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    startActivity(view);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, R.string.media_no_viewer, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
