package com.belreto.en.QBitsToDo.ui;

import android.content.Intent;
import android.view.View;

import com.belreto.en.QBitsToDo.model.ChildOptionModel;

/**
 * A category of the drawer menu was tapped: its activities open in CategoryFragment, and the
 * "new category" entry opens NewCategory.
 */
class ChildOptionClickListener implements View.OnClickListener {
    final ChildOptionViewHolder holder;
    final ChildOptionModel option;

    ChildOptionClickListener(ChildOptionViewHolder holder, ChildOptionModel option) {
        this.holder = holder;
        this.option = option;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        if (option.getId().equals("R341689B-8DC7-B7FE-4A3C-26164EC01CFF")) {
            intent = new Intent(v.getContext(), NewCategory.class);
        } else {
            intent = new Intent(v.getContext(), CategoryFragment.class);
            intent.putExtra("category", option.getId());
            intent.putExtra("title", option.getTitle());
        }
        v.getContext().startActivity(intent);
    }
}
