/*
 * Sets the row's status to 1 on each tap, replacing 2 or 3; repeated taps leave it at 1.
 */
package com.belreto.en.QBitsToDo.school.adapters;

import android.view.View;

import com.belreto.en.QBitsToDo.school.model.CheckGroupModel;

/**
 * The row's first choice: status 1.
 */
class FirstChoiceListener implements View.OnClickListener {
    final AdapterAssistenceGroups.CheckViewHolder holder;
    final CheckGroupModel group;

    FirstChoiceListener(AdapterAssistenceGroups.CheckViewHolder holder, CheckGroupModel group) {
        this.holder = holder;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        group.setStatus(1);
    }
}
