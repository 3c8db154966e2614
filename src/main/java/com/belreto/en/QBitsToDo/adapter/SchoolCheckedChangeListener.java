/*
 * Copies each change of a checkbox onto the GroupModel given to this listener, so the tick is kept
 * on the model. A setChecked call that changes the box's state while this listener is attached
 * also reaches setSelected.
 */
package com.belreto.en.QBitsToDo.adapter;

import android.widget.CompoundButton;

import com.belreto.en.QBitsToDo.model.GroupModel;

/**
 * Keeps a group's tick on its GroupModel.
 */
class SchoolCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final SchoolsListAdapter.SchoolsViewHolder holder;
    final GroupModel group;

    SchoolCheckedChangeListener(SchoolsListAdapter.SchoolsViewHolder holder, GroupModel group) {
        this.holder = holder;
        this.group = group;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        group.setSelected(isChecked);
    }
}
