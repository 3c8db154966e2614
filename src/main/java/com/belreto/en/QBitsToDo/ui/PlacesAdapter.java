/*
 * Adapts a list of places to a list view with single selection. getView reuses recycled rows
 * through a PlaceViewHolder kept in the view tag and binds the place's name. It then repaints the
 * row background, so only the row at selectedPosition is highlighted. Callers change the selection
 * through setSelectedPosition and must then call notifyDataSetChanged for the highlight to move.
 */
package com.belreto.en.QBitsToDo.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belreto.en.QBitsToDo.model.Place;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import java.util.ArrayList;
import java.util.List;

public class PlacesAdapter extends BaseAdapter
{
    /**
     * -1 means no row is selected, because row positions start at 0.
     */
    private int selectedPosition = -1;

    Context context;

    List<Place> places;

    public PlacesAdapter(Context context, List<Place> places)
    {
        this.context = context;
        this.places = places;
    }

    /**
     * View.setBackground needs API 16 (Jelly Bean), which the annotation declares.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setItemBackground(int position, View v)
    {
        // A new drawable is set on both branches, so a recycled row never keeps an earlier
        // highlight. Selected rows get a light gray rounded rectangle, and others get a
        // transparent one with the same 15-pixel corner radius.
        if (position == selectedPosition)
        {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setColor(Color.LTGRAY);
            drawable.setCornerRadius(15);
            v.setBackground(drawable);
        }
        else
        {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setColor(Color.TRANSPARENT);
            drawable.setCornerRadius(15);
            v.setBackground(drawable);
        }
    }

    @Override
    public int getCount()
    {
        return places.size();
    }

    @Override
    public Place getItem(int position)
    {
        return places.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // A null view means there is nothing to recycle. A new row is then inflated and its holder
        // is stored in the tag. Otherwise the stored holder is reused, which skips the
        // findViewById lookups.
        if (v == null)
        {
            v = inflater.inflate(R.layout.list_item_tag, null);
            PlaceViewHolder holder = new PlaceViewHolder(v);
            v.setTag(holder);
            holder.bind(places.get(position), context);
        }
        else
        {
            PlaceViewHolder holder = (PlaceViewHolder) v.getTag();
            holder.bind(places.get(position), context);
        }
        // The background is set after binding on every call, because selection can change between
        // calls.
        setItemBackground(position, v);
        return v;
    }

    public void setSelectedPosition(int selectedPosition)
    {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Caches the title and icon views of one row so rebinding does not search the layout again.
     */
    public static class PlaceViewHolder
    {
        TextView titleView;

        ImageView iconView;

        private View rootView;

        private List<View> views = new ArrayList<View>();

        public PlaceViewHolder(View v)
        {
            titleView = (TextView) v.findViewById(R.id.title_tag_textview);
            iconView = (ImageView) v.findViewById(R.id.icon_tag);
            this.rootView = v;
            views.add(v);
        }

        public void bind(Place place, Context context)
        {
            titleView.setText(place.getName());
            // The icon is hidden for every place, so only the name shows.
            iconView.setVisibility(View.GONE);
        }
    }
}
