/*
 * Rows read name and e-mail straight from the caller's contacts list, which the click handlers
 * change in place; getItemCount follows that list's size, so a removal shrinks the adapter.
 */
package com.belreto.en.QBitsToDo.qbits.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.QBitsToDo.contactos.model.Contact;
import com.belreto.en.QBitsToDo.events.BadgeEvent;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * The e-mail guests chosen so far: a tap removes one and posts the new count (BadgeEvent).
 */
public class AdapterContactsWithouTodoDelete extends RecyclerView.Adapter<AdapterContactsWithouTodoDelete.Holder> {

    private final Activity activity;
    private final ArrayList<Contact> contacts;

    public AdapterContactsWithouTodoDelete(Activity activity, ArrayList<Contact> contacts) {
        this.activity = activity;
        this.contacts = contacts;
    }

    class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView email;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.contact_username);
            email = view.findViewById(R.id.item_subtitle);
            // The listener is set once per holder, not on each bind, so it reads the holder's
            // current position at tap time.
            view.setOnClickListener(v -> {
                // getAdapterPosition gives NO_POSITION while a layout update is pending or the
                // holder is detached; such taps are skipped so remove is never called with -1.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    contacts.remove(position);
                    // The count is taken after removal, so a tap while three guests are listed
                    // posts 2.
                    EventBus.getDefault().post(new BadgeEvent(contacts.size()));
                }
            });
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.contacto_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.name.setText(contacts.get(position).getName());
        holder.email.setText(contacts.get(position).getEmail());
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }
}
