/*
 * Shows one task's attachment counts per note type. onCreate reads the task id, title and
 * completed flag from the intent, loads the per-type rows from the local database into the shared
 * attachments list, and binds them to a recycler whose taps go through RecyclerItemTouchListener
 * and AdjuntosItemClickListener. openAttachment starts MultimediaGridActivity for one type,
 * passing the task id, the type, its display name and the completed flag.
 */
package com.belreto.en.QBitsToDo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.model.AttachmentItem;
import com.belreto.en.QBitsToDo.multimedia.MultimediaGridActivity;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A task's attachments by note type (extras activity, mTitle, completed), with their counts; a
 * tap opens that type's grid.
 */
public class AdjuntosActivity extends AppCompatActivity {

    /**
     * Static, so it outlives the activity and is shared by every instance; onCreate replaces it,
     * and the adapter always reads whatever list is current.
     */
    static List<AttachmentItem> attachments = new ArrayList<>();

    String activityId;
    String title;
    boolean completed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adjuntos);

        activityId = getIntent().getStringExtra("activity");
        title = getIntent().getStringExtra("mTitle");
        completed = getIntent().getBooleanExtra("completed", false);
        ((TextView) findViewById(R.id.sheet_list_title)).setText(title);

        // The adapter reads each row's note type id and count from this list, so it has to be
        // filled before the adapter is attached below.
        attachments = LocalDatabase.noteTypeDetails().getNoteTypeDetailByActivityIDAndNoteTypeID(activityId, "");

        RecyclerView list = findViewById(R.id.sheet_recycler);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new AttachmentAdapter());
        list.addOnItemTouchListener(new RecyclerItemTouchListener(this, list, new AdjuntosItemClickListener(this)));
    }

    void openAttachment(AttachmentItem item, View view) {
        Intent intent = new Intent(this, MultimediaGridActivity.class);
        intent.putExtra("Activity_ID", activityId);
        intent.putExtra("NoteTypeID", item.getNoteTypeID());
        // ORIGEN is fixed to TASK, since this screen lists a task's attachments.
        intent.putExtra("ORIGEN", "TASK");
        intent.putExtra("completed", completed);
        // The grid's title is the same display name this list shows for the type.
        intent.putExtra("TITLE", typeName(item.getNoteTypeID()));
        startActivity(intent);
    }

    /**
     * Maps a note type id to its display name by exact, case-sensitive match; an id not listed is
     * returned unchanged, so an unknown type still shows its raw id.
     */
    String typeName(String noteTypeId) {
        switch (noteTypeId) {
            case "E58E6CAB-1C81-4574-8A63-F3C6812BA869":
                return getString(R.string.attachments_audios);
            case "38ABA34C-91CF-4A6F-90B0-D25DA036EA36":
                return getString(R.string.attachments_images);
            case "A2S5EA42-A14K-K90Q-P7WJ-BCA78I2ZN9D1":
                return getString(R.string.attachments_multiforms);
            case "D7D7F652-F550-46BE-9644-4C686AE2C3EF":
                return getString(R.string.attachments_text_notes);
            case "C1D5F9B2-B3CA-4D98-B860-CCBD56D2CA4D":
                return getString(R.string.attachments_url);
            case "787B16D1-A009-4A54-8938-AF3224845C1D":
                return getString(R.string.attachments_videos);
            case "61D37011-53B1-4AAC-A96A-662BD73D70B4":
                return getString(R.string.attachments_documents);
            default:
                return noteTypeId;
        }
    }

    class AttachmentAdapter extends RecyclerView.Adapter<AttachmentAdapter.Row> {

        /**
         * Holds the two text views of adapter_adjuntos, looked up once when the row is created.
         */
        class Row extends RecyclerView.ViewHolder {
            final TextView name;
            final TextView count;

            Row(View view) {
                super(view);
                name = view.findViewById(R.id.title);
                count = view.findViewById(R.id.count);
            }
        }

        @NonNull
        @Override
        public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Row(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_adjuntos, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Row row, int position) {
            // Rows follow the order of the attachments list; the name comes from typeName and the
            // count is shown as a plain number.
            AttachmentItem item = attachments.get(position);
            row.name.setText(typeName(item.getNoteTypeID()));
            row.count.setText(String.valueOf(item.getCount()));
        }

        @Override
        public int getItemCount() {
            return attachments.size();
        }
    }
}
