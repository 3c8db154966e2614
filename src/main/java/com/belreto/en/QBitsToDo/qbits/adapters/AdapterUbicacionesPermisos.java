/*
 * Shows places as checkable rows backed by a shared PermissionSelection: binding ticks a row when
 * the selection contains its place, and each tap toggles that place and redraws only that row so
 * the tick follows.
 */
package com.belreto.en.QBitsToDo.qbits.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.QBitsToDo.model.Place;

import java.util.ArrayList;

import app.ui.selection.model.PermissionSelection;

/**
 * The places of the access map as a ticked list; a tap ticks or unticks a place in the selection.
 */
public class AdapterUbicacionesPermisos extends RecyclerView.Adapter<AdapterUbicacionesPermisos.PlaceHolder> {

    private final Context context;
    private final ArrayList<Place> places;
    private final PermissionSelection selection;

    public AdapterUbicacionesPermisos(Context context, ArrayList<Place> places, PermissionSelection selection) {
        this.context = context;
        this.places = places;
        this.selection = selection;
    }

    static class PlaceHolder extends RecyclerView.ViewHolder {
        final CheckedTextView text;

        PlaceHolder(View view) {
            super(view);
            // The root of the platform multiple-choice layout is itself a CheckedTextView, so the
            // whole row view can be cast.
            text = (CheckedTextView) view;
        }
    }

    @Override
    public PlaceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlaceHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(PlaceHolder holder, int position) {
        Place place = places.get(position);
        // A place whose name is null falls back to its formatted address.
        holder.text.setText(place.getName() != null ? place.getName() : place.getFormattedAddress());
        holder.text.setChecked(selection.contains(place));
        holder.itemView.setOnClickListener(v -> {
            selection.toggle(place);
            // The position is read at tap time rather than captured at bind, so the right row is
            // redrawn even after inserts or moves shift it.
            notifyItemChanged(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return places.size();
    }
}
