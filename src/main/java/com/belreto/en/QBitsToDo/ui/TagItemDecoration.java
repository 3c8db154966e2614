package com.belreto.en.QBitsToDo.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Leaves a 4dp gap on each side of a tile of the tag strip. */
public class TagItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public TagItemDecoration(Context context) {
        space = Math.round(4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, 0, space, 0);
    }
}
