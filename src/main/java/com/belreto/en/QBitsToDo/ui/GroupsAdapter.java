/*
 * Shows each GroupModel as one stock text row that holds only its name. Each holder sets its tap
 * handler once, when it is created, so rebinding a recycled row to another position changes only
 * its text. The tap opens a two-item dialog whose choice goes to a NoConnectionDialogListener
 * built around that holder.
 */
package com.belreto.en.QBitsToDo.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.QBitsToDo.model.GroupModel;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import java.util.List;

/**
 * Contact groups by name. A tap offers Cancel or Refresh; Refresh warns when there is no network
 * (NoConnectionDialogListener).
 */
public class GroupsAdapter extends RecyclerView.Adapter<GroupsAdapter.GroupViewHolder> {

    /**
     * Kept as passed in, and the adapter never calls notify itself, so whoever changes this list
     * must tell the RecyclerView.
     */
    private final List<GroupModel> groups;

    class GroupViewHolder extends RecyclerView.ViewHolder {
        final Context context;
        final TextView nameView;

        GroupViewHolder(View view) {
            super(view);
            context = view.getContext();
            // The cast holds because the root of android.R.layout.simple_list_item_1 is a
            // TextView.
            nameView = (TextView) view;
            // The item order is fixed: index 0 is Cancel and index 1 is Refresh, and that index is
            // what the dialog listener receives.
            view.setOnClickListener(v -> new AlertDialog.Builder(context)
                    .setItems(new String[]{context.getString(R.string.cancel), context.getString(R.string.groups_refresh)},
                            new NoConnectionDialogListener(this))
                    .show());
        }
    }

    public GroupsAdapter(List<GroupModel> groups) {
        this.groups = groups;
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is passed
        // only so the layout params are resolved.
        return new GroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {
        // position is always between 0 and groups.size() - 1, as getItemCount reports.
        holder.nameView.setText(groups.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }
}
