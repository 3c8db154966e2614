/*
 * Shows NoteSchool items in a grid, choosing per item whether to load the note's file as an image
 * or show a fixed placeholder drawable, based on its type id. Every cell is labelled with the name
 * from ProfileManager, not with a value from the note. add appends one note and announces just
 * that insertion, and because getItemViewType returns the position, each position gets its own
 * view type. getNoteSchoolList hands out the live list, so callers share it with the adapter.
 */
package com.belreto.en.QBitsToDo.school.adapters;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.QBitsToDo.profile.model.ProfileManager;
import com.belreto.en.QBitsToDo.school.model.NoteSchool;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import java.io.File;
import java.util.List;

public class AdapterMultimediaSchool extends RecyclerView.Adapter<AdapterMultimediaSchool.MultimediaViewHolder> {
    List<NoteSchool> noteSchoolList;

    Context context;
    public class MultimediaViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public ImageView imageView;
        public RelativeLayout statusLayout;
        public ImageView acceptanceIcon;
        public ProgressBar progressBar;

        public MultimediaViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar);
            // The progress bar starts hidden; nothing in this adapter shows it again.
            progressBar.setVisibility(View.GONE);

            nameView = view.findViewById(R.id.grid_name);
            imageView = (ImageView) view.findViewById(R.id.grid_image);
            acceptanceIcon = (ImageView) view.findViewById(R.id.icon_acceptance);
            statusLayout = (RelativeLayout) view.findViewById(R.id.statusimage);

        }

        public void bind(NoteSchool note,int counter) {
            nameView.setText(ProfileManager.getInstance().getName());

            // Each bind resets the status area to white and hides the acceptance icon, so every
            // cell starts from the same state.
            statusLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));


            acceptanceIcon.setVisibility(View.GONE);
            String typeId = note.getTypeId();
            String filePath = note.getFilePath();
            int index;
            // Maps the fixed type id strings to an index; an id not among the four gives -1.
            switch (typeId) {
                case "38ABA34C-91CF-4A6F-90B0-D25DA036EA36":
                    index = 0;
                    break;
                case "787B16D1-A009-4A54-8938-AF3224845C1D":
                    index = 1;
                    break;
                case "E58E6CAB-1C81-4574-8A63-F3C6812BA869":
                    index = 2;
                    break;
                case "D7D7F652-F550-46BE-9644-4C686AE2C3EF":
                    index = 3;
                    break;
                default:
                    index = -1;
                    break;
            }

            // Indexes 0 and 1 load the file at filePath, 2 and 3 show fixed drawables, and -1
            // changes nothing, so the image stays as the layout or a previous bind left it.
            switch (index) {

                case 0:
                case 1:
                    Uri imageUri = Uri.fromFile(new File(filePath));
                    // The image is cleared to resource 0 and a null URI first because ImageView
                    // ignores setImageURI with the URI it already holds; clearing forces the file
                    // at that path to be read again.
                    imageView.setImageResource(0);
                    imageView.setImageURI(null);
                    imageView.setImageURI(imageUri);

                    break;
                case 2:
                    imageView.setImageResource(R.drawable.icos__phaudio);
                    break;
                case 3:
                    imageView.setImageResource(R.drawable.icos__phtextnote);
                    break;
            }

        }
    }

    public AdapterMultimediaSchool( List<NoteSchool> data,Context context) {

        this.noteSchoolList= data;
        this.context=context;
    }


    public void add(NoteSchool note) {
        noteSchoolList.add(note);
        // After the add the new note sits at size minus one, so only that position is announced.
        // Example: a list of 4 becomes 5 and position 4 is inserted.
        notifyItemInserted(noteSchoolList.size() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView does not reuse
        // a holder made for one position at another and each position inflates its own cell.
        return position;
    }

    @Override
    public MultimediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.multimedia_grid_item, parent, false);
        return new MultimediaViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MultimediaViewHolder holder, final int position) {


        NoteSchool a=noteSchoolList.get(position);
        holder.bind(a,position);

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }


    @Override
    public int getItemCount() {
        return noteSchoolList.size();
    }

    public List<NoteSchool> getNoteSchoolList() {
        return noteSchoolList;
    }

}
