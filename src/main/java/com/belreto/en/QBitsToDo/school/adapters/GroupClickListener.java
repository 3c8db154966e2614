/*
 * On a tap, casts the view's context to SelectionCallback and passes the group's id. The host must
 * implement that interface, or the click throws ClassCastException.
 */
package com.belreto.en.QBitsToDo.school.adapters;

import android.view.View;

import com.belreto.en.QBitsToDo.model.GroupModel;
import com.belreto.en.QBitsToDo.school.listeners.SelectionCallback;

/**
 * Tells the host screen (a SelectionCallback) which group was tapped.
 */
class GroupClickListener implements View.OnClickListener {
    final AdapterAssistence.AssistenceViewHolder holder;
    final GroupModel group;

    GroupClickListener(AdapterAssistence.AssistenceViewHolder holder, GroupModel group) {
        this.holder = holder;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        ((SelectionCallback) v.getContext()).onSelected(group.getGroupId());
    }
}
