/*
 * Shows a list of ClientItems as rows with an image and a title, and opens ClientCustomActivity
 * when either view is tapped. onCreateViewHolder inflates item_client and onBindViewHolder fills
 * the row, loading the picture with Glide. goTo then builds the intent from the context given to
 * the constructor. The list and context are kept as passed in and read at every bind, so the row
 * count always follows the caller's list.
 */
package com.belreto.en.QBitsToDo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.QBitsToDo.model.ClientItems;
import com.belreto.en.QBitsToDo.ui.ClientCustomActivity;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import java.util.List;

public class AdapterClient extends RecyclerView.Adapter<AdapterClient.ClientViewHolder> {

    /**
     * Same list object the caller passed in; getItemCount and each bind read it directly.
     */
    List<ClientItems> items  ;
    Context context;

    public static class ClientViewHolder extends RecyclerView.ViewHolder{
        public ImageView image;
        private TextView title;

        public ClientViewHolder(View itemView) {
            super(itemView);
            image  = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);

        }

    }


    public AdapterClient(Context context,List<ClientItems> items){
        this.context = context;
        this.items = items;

    }

    /**
     * Only positions 0 and 1 add a "tab" extra (0 and 1 in turn); a tap on any later row starts
     * the same activity with no "tab" extra at all.
     */
    final void goTo(int position){
        Intent intent = new Intent(context, ClientCustomActivity.class);
        switch (position){
            case 0:
                intent.putExtra("tab", 0);
                break;

            case 1:
                intent.putExtra("tab", 1);
                break;
            default:
                break;
        }

        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ClientViewHolder clientViewHolder, final int position) {

        // Any exception during binding is printed and swallowed, so a failing row can be left with
        // its title set but no image request or click listeners.
        try{
            clientViewHolder.title.setText(items.get(position).getTitle());

            // The avatar drawable is shown while the image loads and again if loading fails;
            // AUTOMATIC lets Glide choose what to keep in its disk cache.
            com.bumptech.glide.Glide.with(context)
                    .load(items.get(position).getImage())
                    .apply(new com.bumptech.glide.request.RequestOptions()
                            .apply(new com.bumptech.glide.request.RequestOptions())
                            .error(R.drawable.avatar)
                            .placeholder(R.drawable.avatar)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC))
                    .into(clientViewHolder.image);

            // The listener captures the position passed to this bind, so a tap reports the index
            // the row had when it was last bound.
            clientViewHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goTo(position);
                }
            });

            clientViewHolder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goTo(position);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    @Override
    public ClientViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_client, viewGroup, false);

        return new ClientViewHolder(view);
    }



}
