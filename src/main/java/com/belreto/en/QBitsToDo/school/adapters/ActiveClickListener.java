/*
 * On each click, copies the check box state onto the group, read after the click has toggled it,
 * so the group follows the box.
 */
package com.belreto.en.QBitsToDo.school.adapters;

import android.view.View;

import com.belreto.en.QBitsToDo.model.GroupModel;

/**
 * Keeps a group's "active" tick on the group.
 */
class ActiveClickListener implements View.OnClickListener {
    final AdapterSchoolGrades.SchoolGradesViewHolder holder;
    final GroupModel group;

    ActiveClickListener(AdapterSchoolGrades.SchoolGradesViewHolder holder, GroupModel group) {
        this.holder = holder;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        group.setActive(holder.activeCheck.isChecked());
    }
}
