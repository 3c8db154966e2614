/*
 * Converts 8dp to pixels once, at construction, and sets that many pixels as the bottom offset of
 * every row.
 */
package com.belreto.en.QBitsToDo.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Leaves an 8dp gap below each row of a list. */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpacingItemDecoration(Context context) {
        // For example, a density of 2.625 gives 21 px, and 1.5 gives 12 px.
        space = Math.round(8 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, space);
    }
}
