/*
 * Shows contacts as name-and-email rows whose selection lives in a MultiSelector shared with the
 * caller: each holder registers with it through SwappingHolder and forwards its taps to
 * tapSelection, and binding marks a row activated when the selector holds that position. The
 * contacts list is the caller's own, read by position on each bind.
 */
package com.belreto.en.QBitsToDo.qbits.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.QBitsToDo.contactos.model.Contact;
import com.belreto.qbitsapp.todo.monarchleaders.R;
import com.bignerdranch.android.multiselector.MultiSelector;
import com.bignerdranch.android.multiselector.SwappingHolder;

import java.util.ArrayList;

/**
 * Device contacts with an e-mail to pick as guests: a tap selects or deselects the row.
 */
public class AdapterContactsWithouTodo extends RecyclerView.Adapter<AdapterContactsWithouTodo.Holder> {

    private final Activity activity;
    private final ArrayList<Contact> contacts;
    private final MultiSelector selector;

    public AdapterContactsWithouTodo(Activity activity, ArrayList<Contact> contacts, MultiSelector selector) {
        this.activity = activity;
        this.contacts = contacts;
        this.selector = selector;
        // Selectable mode is switched on here so the first tap already toggles a row instead of
        // being ignored by tapSelection.
        selector.setSelectable(true);
    }

    class Holder extends SwappingHolder implements View.OnClickListener {
        final TextView name;
        final TextView email;

        Holder(View view) {
            super(view, selector);
            name = view.findViewById(R.id.contact_username);
            email = view.findViewById(R.id.item_subtitle);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            selector.tapSelection(this);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.contacto_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Contact contact = contacts.get(position);
        holder.name.setText(contact.getName());
        holder.email.setText(contact.getEmail());
        // Selection is looked up by position; the id passed is 0L for every row.
        holder.itemView.setActivated(selector.isSelected(position, 0L));
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }
}
