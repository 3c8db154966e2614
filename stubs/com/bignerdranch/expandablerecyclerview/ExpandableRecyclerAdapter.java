// Stands in for com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter: a RecyclerView
// adapter over parent rows whose children show below a parent while it is expanded.
package com.bignerdranch.expandablerecyclerview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bignerdranch.expandablerecyclerview.model.Parent;

import java.util.ArrayList;
import java.util.List;

public abstract class ExpandableRecyclerAdapter<P extends Parent<C>, C, PVH extends ParentViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static final int TYPE_PARENT = 0;
    static final int TYPE_CHILD = 1;

    List<P> parents;
    final List<P> expanded = new ArrayList<>();
    // Each shown row: {parent index, child index or -1}
    final List<int[]> rows = new ArrayList<>();

    public ExpandableRecyclerAdapter(@NonNull List<P> parentList) {
        setParentList(parentList, false);
    }

    public void setParentList(@NonNull List<P> parentList, boolean preserveExpansionState) {
        // With preserveExpansionState the parents at the indexes expanded before stay expanded.
        List<Integer> keep = new ArrayList<>();
        if (preserveExpansionState && parents != null) {
            for (P p : expanded) {
                keep.add(parents.indexOf(p));
            }
        }
        expanded.clear();
        for (int i = 0; i < parentList.size(); i++) {
            if (parentList.get(i).isInitiallyExpanded() || keep.contains(i)) {
                expanded.add(parentList.get(i));
            }
        }
        parents = parentList;
        buildRows();
        notifyDataSetChanged();
    }

    void buildRows() {
        rows.clear();
        for (int i = 0; i < parents.size(); i++) {
            rows.add(new int[]{i, -1});
            if (expanded.contains(parents.get(i))) {
                for (int j = 0; j < parents.get(i).getChildList().size(); j++) {
                    rows.add(new int[]{i, j});
                }
            }
        }
    }

    void toggle(int position) {
        if (position < 0 || position >= rows.size()) {
            return;
        }
        P p = parents.get(rows.get(position)[0]);
        if (!expanded.remove(p)) {
            expanded.add(p);
        }
        buildRows();
        // A tap redraws the whole list, whereas the library notifies just the inserted or removed
        // child rows, so here no expand or collapse animation plays and no expand/collapse
        // listener is told.
        notifyDataSetChanged();
    }

    @NonNull
    public abstract PVH onCreateParentViewHolder(@NonNull ViewGroup parentViewGroup, int viewType);

    @NonNull
    public abstract CVH onCreateChildViewHolder(@NonNull ViewGroup childViewGroup, int viewType);

    public abstract void onBindParentViewHolder(@NonNull PVH parentViewHolder, int parentPosition, @NonNull P parent);

    public abstract void onBindChildViewHolder(@NonNull CVH childViewHolder, int parentPosition, int childPosition, @NonNull C child);

    @Override
    public int getItemViewType(int position) {
        // Parents always get type 0 and children type 1, whereas the library lets subclasses
        // choose types through getParentViewType and getChildViewType.
        return rows.get(position)[1] < 0 ? TYPE_PARENT : TYPE_CHILD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_PARENT) {
            PVH holder = onCreateParentViewHolder(viewGroup, viewType);
            holder.adapter = this;
            return holder;
        }
        return onCreateChildViewHolder(viewGroup, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] row = rows.get(position);
        P p = parents.get(row[0]);
        if (row[1] < 0) {
            ((PVH) holder).parent = p;
            onBindParentViewHolder((PVH) holder, row[0], p);
        } else {
            onBindChildViewHolder((CVH) holder, row[0], row[1], p.getChildList().get(row[1]));
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
