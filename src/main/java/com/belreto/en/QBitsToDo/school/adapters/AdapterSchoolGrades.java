/*
 * Shows one row per GroupModel with its title, a note count badge, an add-photo icon and an active
 * checkbox, and reports add-photo clicks by position through the AttachmentCallback. The type
 * string given to the constructor decides on every bind whether the checkbox is made visible.
 * addPhoto is how new notes reach a row: it replaces the group's note list and redraws only that
 * position.
 */
package com.belreto.en.QBitsToDo.school.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.QBitsToDo.model.GroupModel;
import com.belreto.en.QBitsToDo.school.listeners.AttachmentCallback;
import com.belreto.en.QBitsToDo.school.listeners.PositionClickListener;
import com.belreto.en.QBitsToDo.school.model.NoteSchool;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterSchoolGrades extends RecyclerView.Adapter<AdapterSchoolGrades.SchoolGradesViewHolder> {
    /**
     * The empty list assigned here is replaced by the constructor's argument, which the adapter
     * then keeps by reference.
     */
    private ArrayList<GroupModel> listagroups = new ArrayList<>();
    private AttachmentCallback callback;
    private String type;

    public void addPhoto(List<NoteSchool> list,int position) {
        // position must be a valid index into the list; the notes are stored on the group, and
        // notifyItemChanged rebinds that single row so its count updates.
        listagroups.get(position).setNotes(list);
        notifyItemChanged(position);
    }

    public class SchoolGradesViewHolder extends RecyclerView.ViewHolder {
        TextView titleView, countView;
        ImageView addPhotoIcon;
        View rootView;
        CheckBox activeCheck;

        public SchoolGradesViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.title_school);
            countView = view.findViewById(R.id.count);
            addPhotoIcon = view.findViewById(R.id.image_addphoto);
            activeCheck = view.findViewById(R.id.check_active);
            rootView = view;
        }

        public void bind(GroupModel groupModel, int position) {
            titleView.setText(groupModel.getTitle());
            // The position is captured at bind time, so the callback receives the index of the row
            // as it was last bound.
            addPhotoIcon.setOnClickListener(new PositionClickListener(callback, position));
            activeCheck.setChecked(groupModel.isActive());
            activeCheck.setOnClickListener(new ActiveClickListener(this,groupModel));
            // Only this fixed type id makes the checkbox visible; for other types the visibility
            // is not set here and stays as the layout defines it.
            if(type.equals("D67DA6B4-F10B-463D-86FD-0E952CFDDA02")) {
                activeCheck.setVisibility(View.VISIBLE);
            }
            // The badge shows the note count on a green circle, so three notes show "3"; an empty
            // list clears both text and background so a recycled row keeps no old count.
            if (groupModel.getNotes().size() > 0) {
                countView.setText("" + String.valueOf(groupModel.getNotes().size()));
                countView.setBackgroundResource(R.drawable.circle_green);
            } else {
                countView.setText("");
                countView.setBackgroundResource(R.color.zxing_transparent);
            }
        }
    }

    public AdapterSchoolGrades(ArrayList<GroupModel> listagroups, AttachmentCallback callback, String type) {
        this.listagroups = listagroups;
        this.callback = callback;
        this.type=type;
    }


    @Override
    public SchoolGradesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_schoolgrades, parent, false);
        return new SchoolGradesViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SchoolGradesViewHolder holder, final int position) {


        GroupModel a = listagroups.get(position);
        holder.bind(a, position);

    }


    @Override
    public int getItemCount() {
        return listagroups.size();
    }
}
