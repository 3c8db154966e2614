/*
 * Draws the tags as fixed-width tiles, each labelled "name (count)" and set in bold when the tag
 * is selected. setDate must come first. Until then setUpdate does nothing. After it, setUpdate
 * reloads one tile's count from the local tags table for that day and redraws only that tile.
 * Binding also records the position of the selected tag and gives each tile a fresh
 * ChangeTagListener for its current tag.
 */
package com.belreto.en.QBitsToDo.ui;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.model.TagModel;
import com.belreto.en.QBitsToDo.model.TagRow;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import java.util.List;

/**
 * The tag strip of TasksFragment: one tile per tag with its activity count for the day shown.
 * A tap selects the tag (ChangeTagListener).
 */
public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.TagViewHolder> {

    private final List<TagModel> tags;
    private final Activity activity;
    private final int width;
    /**
     * These stay null until setDate is called, and setUpdate checks day to skip reloading before
     * then.
     */
    private String day, month, year;
    /**
     * Set only while binding, so it holds the last selected tag that was bound, not necessarily
     * one that is on screen now.
     */
    int positionAux;

    public HorizontalAdapter(List<TagModel> tags, Activity activity, int width) {
        this.tags = tags;
        this.activity = activity;
        this.width = width;
    }

    public void setDate(String day, String month, String year) {
        this.day = day;
        this.month = month;
        this.year = year;
    }

    /** An activity changed: the tile at index gets its count for the day again. */
    public void setUpdate(String activityId, int index) {
        // An out-of-range index or a date that was never set leaves the tiles untouched.
        if (index < 0 || index >= tags.size() || day == null) {
            return;
        }
        TagModel tag = tags.get(index);
        // Each call queries every tag's detail for the whole day on the calling thread and scans
        // for a matching code. If no row matches, the old count stays.
        for (TagRow row : LocalDatabase.tags().getAllTagsDetail(day, month, year)) {
            if (row.getCode().equals(tag.getCode())) {
                tag.setCount(row.getCount());
            }
        }
        // Only this one tile is rebound, so the tiles around it keep their state.
        notifyItemChanged(index);
    }

    @NonNull
    @Override
    public TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = activity.getLayoutInflater().inflate(R.layout.list_item_tag, parent, false);
        // Integer division gives three tiles per width. For example, width 1080 makes each tile
        // 360 px wide, and width 1000 makes them 333 px.
        view.setLayoutParams(new RecyclerView.LayoutParams(width / 3, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new TagViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(@NonNull TagViewHolder holder, int position) {
        TagModel tag = tags.get(position);
        // For example, a tag named Work with count 3 shows as "Work (3)".
        holder.title.setText(tag.getName() + " (" + tag.getCount() + ")");
        holder.title.setTypeface(null, tag.isSelected() ? Typeface.BOLD : Typeface.NORMAL);
        if (tag.isSelected()) {
            positionAux = position;
        }
        // A new listener is made on each bind, so a recycled tile acts on the tag it now shows.
        holder.itemView.setOnClickListener(new ChangeTagListener(holder, tag));
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    static class TagViewHolder extends RecyclerView.ViewHolder {
        final HorizontalAdapter adapter;
        final TextView title;

        TagViewHolder(View view, HorizontalAdapter adapter) {
            super(view);
            this.adapter = adapter;
            title = view.findViewById(R.id.title_tag_textview);
        }
    }
}
