/*
 * Routes a tap on a row of the attachments list to the activity, which opens the matching
 * attachment; long presses on rows have no effect.
 */
package com.belreto.en.QBitsToDo.ui;

import android.view.View;

import com.belreto.en.QBitsToDo.model.AttachmentItem;

class AdjuntosItemClickListener implements RecyclerItemTouchListener.OnItemClickListener
{
    final AdjuntosActivity activity;

    AdjuntosItemClickListener(AdjuntosActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position)
    {
        // The position indexes the static attachments list on AdjuntosActivity, so it must lie
        // within that list's bounds.
        AttachmentItem item = AdjuntosActivity.attachments.get(position);
        activity.openAttachment(item, view);
    }

    @Override
    public void onItemLongClick(View view, int position)
    {
    }
}
