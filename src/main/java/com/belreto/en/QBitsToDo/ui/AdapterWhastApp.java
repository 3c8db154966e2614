/*
 * Binds a list of Contact objects to rows of one layout in a RecyclerView, with holders tied to a
 * shared MultiSelector. Each row shows the contact's name as both title and description. A tap on
 * the inner layoutclick area posts a ContactSelectedEvent carrying that contact on the default
 * EventBus, while a tap on the row itself goes to the MultiSelector. The adapter keeps the
 * caller's list itself rather than a copy, so the item count and each binding follow whatever that
 * list holds at the time.
 */
package com.belreto.en.QBitsToDo.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.QBitsToDo.contactos.model.Contact;
import com.belreto.en.QBitsToDo.ui.events.ContactSelectedEvent;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AdapterWhastApp extends RecyclerView.Adapter<AdapterWhastApp.ContactViewHolder>
{


    /**
     * Shared by every holder. Each holder constructor calls setSelectable(false) on it, so
     * inflating any new row switches selection mode off again on this one instance.
     */
    private com.bignerdranch.android.multiselector.MultiSelector mMultiSelector;


    private Context context;
    private List<Contact> categoriesList;

    public class ContactViewHolder extends com.bignerdranch.android.multiselector.SwappingHolder implements View.OnClickListener
    {

        public TextView titleView,descriptionView;
        public ImageView thumbnailView;
        private LinearLayout layoutClick;
        /**
         * Last position bound to this holder; it is set in onBinTo.
         */
        int position;
        public ContactViewHolder(View view)
        {
            super(view, mMultiSelector);
            mMultiSelector.setSelectable(false);
            titleView = itemView.findViewById(R.id.title);
            layoutClick=itemView.findViewById(R.id.layoutclick);
            descriptionView = itemView.findViewById(R.id.description);
            thumbnailView = itemView.findViewById(R.id.thumbnail);
            view.setOnClickListener(this);

        }
        /**
         * Reads items.get(position), so position must lie within the list. The lambda captures
         * this item, so rebinding the holder replaces the listener with one for the newly bound
         * contact.
         */
        public void onBinTo(final List<Contact> items, final int position){
            final Contact item = items.get(position);
            this.position = position;
            titleView.setText(item.getName());
            descriptionView.setText(item.getName());
            layoutClick.setOnClickListener(view -> {
                EventBus.getDefault().post(new ContactSelectedEvent(item));
            });

        }
        @Override
        public void onClick(View v)
        {

            // Only the layoutclick area posts ContactSelectedEvent; a tap anywhere else on the row
            // reaches this method and is passed to the selector instead.
            mMultiSelector.tapSelection(this);
        }

    }





    public AdapterWhastApp(List<Contact> moviesList, com.bignerdranch.android.multiselector.MultiSelector mMultiSelector, Context context)
    {
        this.mMultiSelector=mMultiSelector;

        this.categoriesList = moviesList;
        this.context = context;
    }



    @Override
    public int getItemCount() {
        return categoriesList.size();
    }


    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        holder.onBinTo(categoriesList,position);
        // The tag lets code that holds only the row view recover the Contact bound to it.
        holder.itemView.setTag(categoriesList.get(position));
    }
    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int layout)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_permision_adapter_temp, parent, false);
        return new ContactViewHolder(view);
    }

    /**
     * Returning the position makes each row its own view type. RecyclerView then never reuses a
     * holder across different positions, and one holder is inflated per distinct position shown.
     */
    @Override
    public int getItemViewType(int position) {

        return position;
    }
}
