/*
 * Binds each ContactItem into a two-line row, name as title and value as description, from the
 * activity_permision_adapter_temp layout. Holders join the shared MultiSelector through
 * SwappingHolder, which changes their look as selection mode or a row's selection changes; this
 * adapter sets no click handler of its own.
 */
package com.belreto.en.QBitsToDo.qbits.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.QBitsToDo.contactos.model.ContactItem;
import com.belreto.qbitsapp.todo.monarchleaders.R;
import com.bignerdranch.android.multiselector.MultiSelector;
import com.bignerdranch.android.multiselector.SwappingHolder;

import java.util.ArrayList;

/** Rows of a contact's name over the value given to it (the NIPs list). */
public class AdapterShowTemps extends RecyclerView.Adapter<AdapterShowTemps.ItemViewHolder> {

    private final ArrayList<ContactItem> items;
    private final MultiSelector multiSelector;
    private final Context context;

    /**
     * An inner class rather than static, so each holder can hand the adapter's multiSelector to
     * SwappingHolder.
     */
    class ItemViewHolder extends SwappingHolder {
        final TextView titleView;
        final TextView descriptionView;

        ItemViewHolder(View view) {
            super(view, multiSelector);
            titleView = view.findViewById(R.id.title);
            descriptionView = view.findViewById(R.id.description);
        }
    }

    public AdapterShowTemps(ArrayList<ContactItem> items, MultiSelector multiSelector, Context context) {
        this.items = items;
        this.multiSelector = multiSelector;
        this.context = context;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_permision_adapter_temp, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * Items are read by position on each bind, so a change to the list shows only after its owner
     * calls a matching notify method.
     */
    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.titleView.setText(items.get(position).getName());
        holder.descriptionView.setText(items.get(position).getValue());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
