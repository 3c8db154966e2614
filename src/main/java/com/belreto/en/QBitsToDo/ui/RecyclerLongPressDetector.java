/*
 * Supplies gesture decisions to RecyclerItemTouchListener's GestureDetector. Single taps are
 * confirmed to the owner, and long presses are reported directly to the item listener.
 */
package com.belreto.en.QBitsToDo.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class RecyclerLongPressDetector extends GestureDetector.SimpleOnGestureListener
{
    final RecyclerItemTouchListener owner;

    final RecyclerView recyclerView;

    final RecyclerItemTouchListener.OnItemClickListener listener;

    RecyclerLongPressDetector(RecyclerItemTouchListener owner, RecyclerView recyclerView,
            RecyclerItemTouchListener.OnItemClickListener listener)
    {
        this.owner = owner;
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e)
    {
        // Returning true makes the detector report the finished tap as handled, which the owner
        // treats as an item click.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e)
    {
        // The pressed row is found from the event coordinates, and presses on empty space are
        // ignored.
        View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (view != null && listener != null)
        {
            listener.onItemLongClick(view, recyclerView.getChildPosition(view));
        }
    }
}
