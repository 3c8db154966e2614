/*
 * Shows NoteSchool items as grid cells, each with the profile owner's name and a preview picked
 * from the note's type id. The type id is mapped to a small number. Types 0 and 1 load the note's
 * file as an image URI, type 2 shows the icos__phaudio drawable and type 3 shows the
 * icos__phtextnote drawable. add appends a note with its selection cleared and notifies one
 * insertion. getNoteSchoolList hands back the same list the adapter binds from.
 */
package com.belreto.en.QBitsToDo.adapter;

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

public class AdapterMultimediaSchoolMonarch extends RecyclerView.Adapter<AdapterMultimediaSchoolMonarch.MultimediaViewHolder> {
    /**
     * List shared with the caller: add mutates it in place and getNoteSchoolList returns this same
     * instance, not a copy.
     */
    List<NoteSchool> noteSchoolList;
    Context context;
    public AdapterMultimediaSchoolMonarch(List<NoteSchool> noteSchoolList, Context context) {

        this.noteSchoolList = noteSchoolList;
        this.context = context;
    }

    /**
     * The note is marked unselected before it is appended. The insert is reported at the new last
     * index: a list of 3 notes grows to 4, and index 3 is notified.
     */
    public void add(NoteSchool noteDiFile) {
        noteDiFile.setSelected(false);
        this.noteSchoolList.add(noteDiFile);
        notifyItemInserted(this.noteSchoolList.size() - 1);
    }


    @Override
    public int getItemCount() {
        return this.noteSchoolList.size();
    }

    public List<NoteSchool> getNoteSchoolList() {
        return this.noteSchoolList;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(MultimediaViewHolder multimediaViewHolder, int i) {
        multimediaViewHolder.bindNote(this.noteSchoolList.get(i), i);
    }

    @Override
    public MultimediaViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MultimediaViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.multimedia_grid_item, viewGroup, false));
    }

    /**
     * Returning the position gives every row its own view type, so a holder built for one position
     * is only ever reused at that same position.
     */
    @Override
    public int getItemViewType(int i) {
        return i;
    }

    public class MultimediaViewHolder extends RecyclerView.ViewHolder {
        public ImageView acceptanceIcon;
        public TextView gridName;
        public ImageView image;
        public ProgressBar progressBar;
        public RelativeLayout statusImage;

        public MultimediaViewHolder(View view) {
            super(view);
            // Hidden as soon as the cell is created; nothing in this adapter makes it visible
            // again.
            this.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            this.progressBar.setVisibility(View.GONE);
            this.gridName = (TextView) view.findViewById(R.id.grid_name);
            this.image = (ImageView) view.findViewById(R.id.grid_image);
            this.acceptanceIcon = (ImageView) view.findViewById(R.id.icon_acceptance);
            this.statusImage = (RelativeLayout) view.findViewById(R.id.statusimage);
        }

        public void bindNote(NoteSchool noteDiFile, int i) {
            // Every cell shows the name from ProfileManager rather than any field of the note.
            this.gridName.setText(ProfileManager.getInstance().getName());
            // Background and acceptance icon are reset on every bind, so no earlier state stays
            // visible.
            this.statusImage.setBackgroundColor(Color.parseColor("#FFFFFF"));
            this.acceptanceIcon.setVisibility(View.GONE);
            // Map the note's type id to the kind of preview shown
            int type;
            switch (noteDiFile.getTypeId()) {
                case "D7D7F652-F550-46BE-9644-4C686AE2C3EF":
                    type = 3;
                    break;
                case "38ABA34C-91CF-4A6F-90B0-D25DA036EA36":
                    type = 0;
                    break;
                case "E58E6CAB-1C81-4574-8A63-F3C6812BA869":
                    type = 2;
                    break;
                case "787B16D1-A009-4A54-8938-AF3224845C1D":
                    type = 1;
                    break;
                default:
                    type = -1;
                    break;
            }
            // Clearing the resource and URI first makes ImageView load the file even when the same
            // URI was set before, instead of skipping it as unchanged. A type id that matches no
            // case gives -1 and leaves the image as it was.
            if (type == 0 || type == 1) {
                Uri fromFile = Uri.fromFile(new File(noteDiFile.getFilePath()));
                this.image.setImageResource(0);
                this.image.setImageURI(null);
                this.image.setImageURI(fromFile);
            } else if (type == 2) {
                this.image.setImageResource(R.drawable.icos__phaudio);
            } else if (type == 3) {
                this.image.setImageResource(R.drawable.icos__phtextnote);
            }
        }
    }
}
