/*
 * Selects a tag in the horizontal tag list and tells the rest of the app through EventBus. Both
 * the stored auxiliary row and the tapped row are redrawn.
 */
package com.belreto.en.QBitsToDo.ui;

import android.view.View;

import com.belreto.en.QBitsToDo.model.TagModel;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

class ChangeTagListener implements View.OnClickListener
{
    final HorizontalAdapter.TagViewHolder holder;

    final TagModel tag;

    ChangeTagListener(HorizontalAdapter.TagViewHolder holder, TagModel tag)
    {
        this.holder = holder;
        this.tag = tag;
    }

    @Override
    public void onClick(View v)
    {
        // Redraws the row held in the adapter's positionAux before this tag is marked selected.
        holder.adapter.notifyItemChanged(holder.adapter.positionAux);
        tag.setSelected(true);
        holder.adapter.notifyItemChanged(holder.getAdapterPosition());
        // The posted payload is a JSON array string such as ["changedTag", 7], where 7 is the tag
        // id.
        JSONArray array = new JSONArray();
        array.put("changedTag");
        array.put(tag.getTagId());
        EventBus.getDefault().post(new ChangedTagEvent(array.toString()));
    }
}
