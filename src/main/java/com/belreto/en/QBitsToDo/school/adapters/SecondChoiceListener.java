/*
 * Sets the row's status to 2 on each tap, replacing 1 or 3; repeated taps leave it at 2.
 */
package com.belreto.en.QBitsToDo.school.adapters;

import android.view.View;

import com.belreto.en.QBitsToDo.school.model.CheckGroupModel;

/**
 * The row's second choice: status 2.
 */
class SecondChoiceListener implements View.OnClickListener {
    final AdapterAssistenceGroups.CheckViewHolder holder;
    final CheckGroupModel group;

    SecondChoiceListener(AdapterAssistenceGroups.CheckViewHolder holder, CheckGroupModel group) {
        this.holder = holder;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        group.setStatus(2);
    }
}
