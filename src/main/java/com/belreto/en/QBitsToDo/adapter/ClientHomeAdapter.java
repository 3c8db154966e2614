/*
 * Binds PlaceNote items into cards inflated from item_card_homeclient, each showing the note's
 * title and message. The list and context come from the constructor and are read again on every
 * bind.
 */
package com.belreto.en.QBitsToDo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.QBitsToDo.model.PlaceNote;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import java.util.List;

public class ClientHomeAdapter extends RecyclerView.Adapter<ClientHomeAdapter.ClientHomeViewHolder> {

    /**
     * Kept as the caller's own list object; getItemCount and binding read it directly.
     */
    List<PlaceNote> placesNotesList;
    Context context;


    public class ClientHomeViewHolder extends RecyclerView.ViewHolder{
        public TextView titleView;
        public TextView messageView;

        public ClientHomeViewHolder(View view){
            super(view);
            titleView = (TextView) view.findViewById(R.id.txtview_title);
            messageView  = (TextView) view.findViewById(R.id.txtview_message);

        }

        /**
         * Only the note's title and message are written to the two text views; nothing else in the
         * card is changed.
         */
        public void bind(PlaceNote noteItem, Context context) {
            titleView.setText(noteItem.getTitle());
            messageView.setText(noteItem.getMessage());

        }
    }

    public ClientHomeAdapter(Context context,List<PlaceNote> placesNotesList ){

        this.context = context;
        this.placesNotesList = placesNotesList;

    }

    @Override
    public int getItemCount() {
        return this.placesNotesList.size();
    }

    @Override
    public void onBindViewHolder(ClientHomeViewHolder clientHomeViewHolder, int i) {
        // Each bind reads the note at index i from the list as it is now.
        clientHomeViewHolder.bind(this.placesNotesList.get(i),context);
    }

    @Override
    public ClientHomeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view  = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_card_homeclient, viewGroup, false);

        // The holder looks up both text views once, so later binds reuse those references.
        return new ClientHomeAdapter.ClientHomeViewHolder(view);
    }
}
