// Stands in for com.bignerdranch.expandablerecyclerview.ParentViewHolder: a parent row that
// expands or collapses its children when tapped.
package com.bignerdranch.expandablerecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bignerdranch.expandablerecyclerview.model.Parent;

public class ParentViewHolder<P extends Parent<C>, C> extends RecyclerView.ViewHolder implements View.OnClickListener {

    P parent;
    ExpandableRecyclerAdapter adapter;

    public ParentViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public P getParent() {
        return parent;
    }

    @Override
    public void onClick(View v) {
        if (adapter != null) {
            adapter.toggle(getAdapterPosition());
        }
    }
}
