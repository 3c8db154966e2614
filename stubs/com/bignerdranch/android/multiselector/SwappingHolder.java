/*
 * Stand-in for SwappingHolder of the recyclerview-multiselect library (com.bignerdranch.android),
 * see MultiSelector: a ViewHolder tied to a MultiSelector, whose row shows its selection as the
 * activated state.
 */
package com.bignerdranch.android.multiselector;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SwappingHolder extends RecyclerView.ViewHolder {

    public SwappingHolder(View itemView, MultiSelector multiSelector) {
        super(itemView);
    }
}
