/*
 * Turns raw touches on a RecyclerView into item click and long-click callbacks. A GestureDetector
 * fed with each intercepted event decides what counts as a tap. Long presses are reported straight
 * from RecyclerLongPressDetector, while taps are reported here once the detector confirms them.
 */
package com.belreto.en.QBitsToDo.ui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener
{
    private OnItemClickListener listener;

    private GestureDetector detector;

    public RecyclerItemTouchListener(Context context, final RecyclerView recyclerView,
            final OnItemClickListener listener)
    {
        this.listener = listener;
        // The gesture listener's onSingleTapUp returns true, which makes detector.onTouchEvent
        // return true for a completed tap.
        GestureDetector.SimpleOnGestureListener gestureListener = new RecyclerLongPressDetector(
                this, recyclerView, listener);
        detector = new GestureDetector(context, gestureListener);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event)
    {
        View view = recyclerView.findChildViewUnder(event.getX(), event.getY());
        // A click fires only when a child lies under the touch, a listener exists and the detector
        // confirms a tap. Touches on empty space or during a scroll produce no click.
        if (view != null && listener != null && detector.onTouchEvent(event))
        {
            listener.onItemClick(view, recyclerView.getChildPosition(view));
        }
        // Returning false never takes over the touch stream, so the RecyclerView keeps scrolling
        // and its children still receive events.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event)
    {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallow)
    {
    }

    public interface OnItemClickListener
    {
        void onItemLongClick(View view, int position);

        void onItemClick(View view, int position);
    }
}
