/*
 * Stand-in for MultiSelector of the recyclerview-multiselect library (com.bignerdranch.android):
 * the registry serves it only built on the pre-AndroidX support RecyclerView, which it lacks.
 * Only the members that this app calls. Keeps the selected adapter positions.
 */
package com.bignerdranch.android.multiselector;

import android.util.SparseBooleanArray;

public class MultiSelector {

    private final SparseBooleanArray selections = new SparseBooleanArray();
    private boolean selectable;

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public boolean isSelected(int position, long id) {
        return selections.get(position);
    }

    /** In selection mode a tap toggles the holder's row and returns true; otherwise false. */
    public boolean tapSelection(SwappingHolder holder) {
        if (!selectable) {
            return false;
        }
        int position = holder.getAdapterPosition();
        boolean selected = !selections.get(position);
        selections.put(position, selected);
        holder.itemView.setActivated(selected);
        return true;
    }
}
