/*
 * Shows Contact entries as selectable rows with a trimmed full name, a blank subtitle and a fixed
 * placeholder avatar, and attaches to each row a SingleSelectListener built from the adapter and
 * the contact. The entries list is final, so refreshRoster replaces its contents in place rather
 * than the reference, and anyone else holding this list sees the same contents.
 */
package com.belreto.en.QBitsToDo.school.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.QBitsToDo.contactos.Contact;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class StudentSingleSelectionAdapter extends RecyclerView.Adapter<StudentSingleSelectionAdapter.SingleSelectionViewHolder> {

    /**
     * The reference never changes; refreshRoster replaces its contents in place.
     */
    private final ArrayList<Contact> entries;

    public class SingleSelectionViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView subtitleView;
        public CircleImageView avatarView;
        public LinearLayout itemLayout;

        public SingleSelectionViewHolder(View view) {
            super(view);


            nameView = view.findViewById(R.id.contact_username);

           subtitleView = view.findViewById(R.id.item_subtitle);
            avatarView = view.findViewById(R.id.contact_avatar);

            itemLayout = view.findViewById(R.id.itemid);
        }

    }

    public StudentSingleSelectionAdapter(ArrayList<Contact> entries) {
        this.entries = entries;
    }

    @Override
    public SingleSelectionViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.contacto_item, parent, false);

        return new SingleSelectionViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SingleSelectionViewHolder holder, int i) {

        String fullName = entries.get(i).getFullName();

        Contact contact = entries.get(i);



        // A null full name becomes an empty string so setText never gets null, and a present one
        // is trimmed, so "  A B " becomes "A B".
        if (fullName != null)
            fullName = entries.get(i).getFullName().trim();
        else  fullName = "";

        fullName = fullName + ((fullName != "") ? " " : "");


        holder.nameView.setText(fullName);


        // The subtitle and avatar get fixed values on every bind, so recycled rows never keep
        // another contact's text or picture.
        holder.subtitleView.setText(" ");

        holder.avatarView.setImageResource(R.drawable.no_picture);


        holder.itemLayout.setOnClickListener(new SingleSelectListener(this,contact));



    }


    @Override
    public int getItemCount() {
        return entries.size();
    }

    /**
     * Refresh the content in the list.
     * @param usersRCS the new entries that replace the current ones.
     */
    public void refreshRoster(ArrayList<Contact> usersRCS) {

        // Copies first and then clears, so usersRCS may be this same list.
        ArrayList<Contact> copy = new ArrayList<>(usersRCS);
        // Clearing and refilling keeps the same list object, which the final field requires.
        entries.clear();
        entries.addAll(copy);
        notifyDataSetChanged();
    }
}
