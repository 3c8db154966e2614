/*
 * Lets the user add text notes and videos to one answer position and hands the list back to the
 * caller. onCreate reads the position and the existing files from the intent, shows them in a
 * three-column grid and wires the text-note and video buttons. A picked video goes through
 * VideoCompressor, which fills sourceVideo, compressedFile and thumbnailFile on the activity
 * before compression starts. onBackPressed returns the adapter's current list together with the
 * position, while the toolbar's up arrow asks for confirmation first.
 */
package com.belreto.en.QBitsToDo.monarch;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.QBitsToDo.adapter.AdapterMultimediaSchoolMonarch;
import com.belreto.en.QBitsToDo.school.model.NoteSchool;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.belreto.en.QBitsToDo.utils.DialogUtils;
import com.belreto.qbitsapp.todo.monarchleaders.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zolad.videoslimmer.VideoSlimmer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The files of one answer (a question's position) of the answer screen: text notes and videos,
 * kept as NoteSchool items (not uploaded). Back returns them with the position as the result.
 * Extras: position, NoteTypeID, TAB_ACTIVITY, listFiles.
 */
public class MonarchAttachmentsActivity extends AppCompatActivity {

    /**
     * Request code for the video picker; onActivityResult checks for it.
     */
    private static final int PICK_VIDEO = 7;

    int position;
    String noteTypeId;
    AdapterMultimediaSchoolMonarch noteAdapter;
    BottomSheetBehavior<View> bottomSheetBehavior;
    EditText noteEditText;
    /**
     * Set by VideoCompressor.start for each pick, then read by its worker thread and the
     * compression step, so they describe the most recent pick.
     */
    File sourceVideo;
    File compressedFile;
    File thumbnailFile;
    /**
     * Created on the main thread only when compression starts, so it is null before then.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monarch_attachments);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DialogUtils.setupActionBar(getSupportActionBar());

        // Defaults to 1 when the extra is missing. The answer screen subtracts 1 from the returned
        // position to index its lists, so position 1 maps to its first list.
        position = getIntent().getIntExtra("position", 1);
        noteTypeId = getIntent().getStringExtra("NoteTypeID");
        // A missing list becomes an empty one, so the adapter never receives null.
        ArrayList<NoteSchool> files = getIntent().getParcelableArrayListExtra("listFiles");
        noteAdapter = new AdapterMultimediaSchoolMonarch(files != null ? files : new ArrayList<>(), this);
        RecyclerView grid = findViewById(R.id.attachments_grid);
        // Three columns, so 7 files fill two rows and put one item on a third.
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(noteAdapter);

        bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.attachments_sheet));
        bottomSheetBehavior.addBottomSheetCallback(new AttachmentsBottomSheetCallback(this));
        findViewById(R.id.attachments_text_note).setOnClickListener(v -> showTextNoteDialog());
        findViewById(R.id.attachments_video).setOnClickListener(v ->
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("video/*"), PICK_VIDEO));
    }

    void showTextNoteDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_text_note);
        // The edit field is kept so the save listener can read the typed text; opening a new
        // dialog replaces it.
        noteEditText = dialog.findViewById(R.id.text_note_edit);
        dialog.findViewById(R.id.text_note_save).setOnClickListener(new SaveNoteListener(this, dialog));
        dialog.findViewById(R.id.text_note_cancel).setOnClickListener(new CancelDialogListener(this, dialog));
        dialog.show();
    }

    /** Writes the text into a new file and returns its path; an empty path when it can't. */
    String writeTextToFile(String text) {
        // The file name comes from AppUtils.newFileName, and try-with-resources closes the stream
        // before the path is returned.
        try {
            File file = AppUtils.createTextFile(AppUtils.newFileName());
            try (OutputStream out = new FileOutputStream(file)) {
                // Written as UTF-8, so non-ASCII text keeps its letters: "año" becomes 4 bytes,
                // because ñ takes 2.
                out.write(text.getBytes("UTF-8"));
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            // Only the message is logged, and a file created before the failure is left on disk.
            lib.logging.core.Logger.error(e.getMessage());
            return "";
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and results without a Uri are ignored.
        if (requestCode == PICK_VIDEO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            new VideoCompressor(this).start(data.getData());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            DialogUtils.showConfirmDialog(this, getString(R.string.media_leave), new BackOnSuccessListener(this), true);
            // Returning true marks the item as handled, so the default up navigation does not also
            // run.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        Intent result = new Intent();
        result.putExtra("position", position);
        // The result carries a copy of the adapter's list, so later changes to the adapter do not
        // touch the returned list.
        result.putParcelableArrayListExtra("listFiles", new ArrayList<>(noteAdapter.getNoteSchoolList()));
        // With RESULT_OK and the position, AnswerQuestionActivity replaces that position's list
        // and reloads itself.
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * Copies the chosen video to a file of its own (sourceVideo), makes its thumbnail and
     * compresses it into compressedFile; VideoCompressionListener adds the note when done.
     */
    static class VideoCompressor {

        final MonarchAttachmentsActivity activity;

        VideoCompressor(MonarchAttachmentsActivity activity) {
            this.activity = activity;
        }

        /**
         * All three paths are chosen on the calling thread from one base name n: n.mp4 in the
         * cache dir, AppUtils.getVideoFile(n), and n.jpg in the thumbnail dir.
         */
        void start(Uri uri) {
            String name = AppUtils.newFileName();
            activity.sourceVideo = new File(activity.getCacheDir(), name + ".mp4");
            activity.compressedFile = AppUtils.getVideoFile(name);
            activity.thumbnailFile = new File(AppUtils.getThumbnailDir(), name + ".jpg");
            new Thread(() -> {
                try (InputStream in = activity.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(activity.sourceVideo)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    // Copies in 8192-byte chunks until read returns -1; a 20000-byte video takes
                    // reads of 8192, 8192 and 3616 bytes.
                    while ((read = in.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                    }
                    Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(activity.sourceVideo.getAbsolutePath(), MediaStore.Images.Thumbnails.MINI_KIND);
                    // A null thumbnail just means no thumbnail file is written, and compression
                    // still goes ahead.
                    if (thumbnail != null) {
                        try (OutputStream thumb = new FileOutputStream(activity.thumbnailFile)) {
                            thumbnail.compress(Bitmap.CompressFormat.JPEG, 80, thumb);
                        }
                    }
                } catch (IOException e) {
                    lib.logging.core.Logger.error(e.getMessage());
                    // When the copy fails, the flow stops here: no dialog is shown, nothing is
                    // compressed and no note is added.
                    return;
                }
                activity.runOnUiThread(() -> {
                    // The activity may have closed while the copy ran, and showing a dialog then
                    // would fail, so the step is dropped.
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }
                    activity.progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.media_compressing), true);
                    // Targets 640x360 at a bitrate of 1000000. VideoCompressionListener receives
                    // this compressor, and through it the activity.
                    VideoSlimmer.convertVideo(activity.sourceVideo.getAbsolutePath(), activity.compressedFile.getAbsolutePath(), 640, 360, 1000000, new VideoCompressionListener(this));
                });
            }).start();
        }
    }
}
