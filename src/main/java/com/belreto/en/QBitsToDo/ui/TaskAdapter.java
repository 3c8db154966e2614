/*
 * Binds a day's activities to list rows and keeps its row list in step with changes made
 * elsewhere. updateAll swaps the whole list and date. The update methods first find a row by
 * activity ID or by position, change that ActivityDetail, and then ask for only that row to be
 * redrawn. onBindViewHolder builds each row from the item's current fields, so a redraw picks up
 * whatever was set beforehand. A swipe removes the row from the list the adapter holds.
 */
package com.belreto.en.QBitsToDo.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.swipe.helper.RecyclerItemTouchHelper;
import com.base.adapter.swipe.helper.TaskActionListener;
import com.belreto.en.QBitsToDo.model.ActivityDetail;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The day's activities in TasksFragment: title, description, time, a badge of unread items and
 * the acceptance icon. A tap posts the row (DebouncedClickListener); a swipe drops it.
 */
public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.TaskViewHolder> implements RecyclerItemTouchHelper.SwipeAdapter {

    public int checked;
    private final Context context;
    /**
     * Held by reference and refilled in place, so a caller that passed this list sees the same
     * rows as the adapter.
     */
    private final List<ActivityDetail> items;
    private Date date;

    public TaskAdapter(Context context, List<ActivityDetail> items, TaskActionListener callback, Date date) {
        this.context = context;
        this.items = items;
        this.date = date;
    }

    /** Shows these rows for this day; the list may be the one the adapter already holds. */
    public void updateAll(List<ActivityDetail> activities, Date date) {
        // Skipped when handed the held list itself, since clearing it would also empty the source
        // and leave no rows.
        if (activities != items) {
            // The copy is taken before clear, so a source that is backed by items still gives up
            // its rows.
            List<ActivityDetail> copy = new ArrayList<>(activities);
            items.clear();
            items.addAll(copy);
        }
        this.date = date;
        notifyDataSetChanged();
    }

    /** The row of this activity shows its read state again from the row's badge count. */
    public void updateBadge(String activityId) {
        // Only redraws, so the caller must already have changed the item's read flag or badge
        // count for the row to look different.
        int position = indexOf(activityId);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    /** The notes of this activity were read: its badge goes. */
    public void updateBadgeTigres(String activityId) {
        int position = indexOf(activityId);
        if (position >= 0) {
            // Both fields are set because the badge stays up while either the item is unread or
            // its count is above zero.
            items.get(position).setWasRead(true);
            items.get(position).setBadgeCount(0);
            notifyItemChanged(position);
        }
    }

    public void updateAcceptance(String activityId, int status) {
        int position = indexOf(activityId);
        if (position >= 0) {
            items.get(position).setStatus(status);
            notifyItemChanged(position);
        }
    }

    @Override
    public void onItemDismiss(int position) {
        // A stale or out-of-range position from the swipe helper is ignored rather than throwing.
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    /** The row at this position was ended. */
    public void updatetask(int position) {
        if (position >= 0 && position < items.size()) {
            items.get(position).setCompleted(true);
            notifyItemChanged(position);
        }
    }

    private int indexOf(String activityId) {
        for (int i = 0; i < items.size(); i++) {
            // Linear search that returns the first matching row; a null ID never matches, so the
            // callers do nothing.
            if (activityId != null && activityId.equals(items.get(i).getActivityID())) {
                return i;
            }
        }
        return -1;
    }

    @NonNull
    @Override
    public TaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_task_global, parent, false);
        return new TaskViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TaskViewHolder holder, int position) {
        ActivityDetail item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.description.setText(item.getDescription());
        // Falls back to the start date when the item has no date-time text.
        holder.date.setText(item.getDateTime() != null ? item.getDateTime() : item.getStartDate());
        // The empty string clears the text a recycled holder may still show from an earlier row.
        holder.status.setText(item.isCompleted() || item.isClosed() ? context.getString(R.string.completed) : "");
        // For example, an item with wasRead false and count 0 still shows a badge reading "0",
        // while one read with count 0 hides it.
        if (!item.isWasRead() || item.getBadgeCount() > 0) {
            holder.badge.setVisibility(View.VISIBLE);
            holder.badge.setText(String.valueOf(item.getBadgeCount()));
        } else {
            holder.badge.setVisibility(View.GONE);
        }
        // Any nonzero status shows the acceptance icon; 0 hides it.
        holder.acceptance.setVisibility(item.getStatus() != 0 ? View.VISIBLE : View.GONE);
        // A fresh listener on each bind, so a recycled holder's tap refers to the item now bound
        // to it, not an earlier one.
        holder.itemView.setOnClickListener(new DebouncedClickListener(holder, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class TaskViewHolder extends RecyclerView.ViewHolder {
        long lastClickTime;
        final TextView title;
        final TextView description;
        final TextView date;
        final TextView status;
        final TextView badge;
        final ImageView acceptance;

        TaskViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.txtTitulo);
            description = view.findViewById(R.id.txtDesc);
            date = view.findViewById(R.id.txtDate);
            status = view.findViewById(R.id.txtStatus);
            badge = view.findViewById(R.id.taskBadge);
            acceptance = view.findViewById(R.id.iconAcceptace);
        }
    }
}
