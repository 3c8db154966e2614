// Stands in for com.base.adapter.swipe.helper.RecyclerItemTouchHelper (an in-house swipe-list
// module no registry serves): a row swiped sideways is dismissed from the adapter.
package com.base.adapter.swipe.helper;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemTouchHelper extends ItemTouchHelper.SimpleCallback {

    /** The adapter side: drops the row at a position. */
    public interface SwipeAdapter {
        void onItemDismiss(int position);
    }

    private final SwipeAdapter adapter;

    public RecyclerItemTouchHelper(SwipeAdapter adapter, Context context) {
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.adapter = adapter;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }
}
