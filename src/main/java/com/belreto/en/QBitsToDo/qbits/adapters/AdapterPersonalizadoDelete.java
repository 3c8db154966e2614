/*
 * Draws hand-typed guests from a list shared with the caller, name and last name joined by a space
 * over the note; taps change that list in place, notify the adapter and publish the size left on
 * the default EventBus.
 */
package com.belreto.en.QBitsToDo.qbits.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.QBitsToDo.qbits.model.AffiliationEntry;
import com.belreto.en.QBitsToDo.ui.PersonalizadoEvent;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * The guests typed in by hand: a tap removes one and posts the new count (PersonalizadoEvent).
 */
public class AdapterPersonalizadoDelete extends RecyclerView.Adapter<AdapterPersonalizadoDelete.Holder> {

    private final Activity activity;
    private final ArrayList<AffiliationEntry> entries;

    public AdapterPersonalizadoDelete(Activity activity, ArrayList<AffiliationEntry> entries) {
        this.activity = activity;
        this.entries = entries;
    }

    class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView note;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.contact_username);
            note = view.findViewById(R.id.item_subtitle);
            view.setOnClickListener(v -> {
                // Position is read at tap time; NO_POSITION, given while a layout pass is pending
                // or after detach, is skipped so no entry is removed by mistake.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    entries.remove(position);
                    // notifyItemRemoved after the removal lets RecyclerView animate the row out
                    // and shift the later rows up by one.
                    notifyItemRemoved(position);
                    EventBus.getDefault().post(new PersonalizadoEvent(entries.size()));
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
        AffiliationEntry entry = entries.get(position);
        // A null name or last name shows as the text null, since Java string concatenation writes
        // nulls that way.
        holder.name.setText(entry.getName() + " " + entry.getLastName());
        holder.note.setText(entry.getNote());
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }
}
