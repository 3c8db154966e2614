/*
 * Shows a list of Place entries as rows of formatted addresses in a RecyclerView and supports
 * filtering. The adapter keeps the full list and a filtered list. Item counts and binding always
 * read the filtered list, which starts as the same list object as the full one. Row clicks go
 * through a listener wired into each holder, and filtering is handed to a PlaceFilter built around
 * this adapter.
 */
package com.belreto.en.QBitsToDo.location.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.QBitsToDo.model.Place;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import java.util.List;

public class ShareLocationAdapter extends RecyclerView.Adapter<ShareLocationAdapter.PlaceViewHolder>  implements Filterable {


    /**
     * Callback the adapter holds so that a tapped row can hand its Place back to the screen that
     * created the adapter.
     */
    public interface OnPlaceClickListener {
        void onPlaceClick(Place place);
    }

    /**
     * Each holder attaches its click listener once, when it is created, and gives that listener
     * both the holder and the outer adapter.
     */
    public class PlaceViewHolder extends RecyclerView.ViewHolder {

        TextView locationText;
        LinearLayout clickArea;

        public PlaceViewHolder(View itemView) {
            super(itemView);
            locationText = itemView.findViewById(R.id.txtLocation);
            clickArea = itemView.findViewById(R.id.click);
            clickArea.setOnClickListener(new PlaceItemClickListener(this, ShareLocationAdapter.this));

        }
    }

    private Context context;
    OnPlaceClickListener listener;
    List<Place> placeList;
    /**
     * Used by getItemCount and onBindViewHolder, so whatever replaces it decides which rows exist
     * and what each position means.
     */
    List<Place> placeListFiltered;

    /**
     * Both lists begin as the same reference, so before any filtering every place is shown.
     */
    public ShareLocationAdapter(Context context, List<Place> placeList, OnPlaceClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.placeList = placeList;
        this.placeListFiltered = placeList;
    }

    @Override
    public Filter getFilter() {
        // A new filter object is created on every call.
        return  new PlaceFilter(this);
    }



    @Override
    public int getItemCount() {
        return placeListFiltered.size();
    }
    @Override
    public void onBindViewHolder(ShareLocationAdapter.PlaceViewHolder holder, int position) {
        Place place = placeListFiltered.get(position);
        holder.locationText.setText(place.getFormattedAddress());
    }

    @Override
    public ShareLocationAdapter.PlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.location_adapter, parent, false);

        return new ShareLocationAdapter.PlaceViewHolder(view);
    }
}
