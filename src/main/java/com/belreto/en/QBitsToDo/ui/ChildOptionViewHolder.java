/*
 * Binds one child row of the drawer menu: the title with a left icon, a click listener holding the
 * row's model, and a count badge. bind runs each time the holder is reused, so every view property
 * is set again from the model rather than left over from an earlier row.
 */
package com.belreto.en.QBitsToDo.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ChildViewHolder;
import com.belreto.en.QBitsToDo.model.ChildOptionModel;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.belreto.qbitsapp.todo.monarchleaders.R;

public class ChildOptionViewHolder extends ChildViewHolder {

    public TextView title;
    public TextView badge;

    public ChildOptionViewHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.option_title);
        badge = (TextView) itemView.findViewById(R.id.tab_badge_nav);
    }


    public void bind(final ChildOptionModel childOption) {
        title.setText(childOption.getTitle());
        title.setTextColor(itemView.getResources().getColor(android.R.color.white));
        Drawable image = itemView.getResources().getDrawable(childOption.getIcon());
        image.setBounds(0, 0, AppUtils.dpToPx(24.0F), AppUtils.dpToPx(24.0F));
        title.setCompoundDrawables(image, null, null, null);
        title.setCompoundDrawablePadding(AppUtils.dpToPx(16.0F));

        // A new listener on each bind keeps a recycled row from acting on the model it showed
        // before.
        title.setOnClickListener(new ChildOptionClickListener(this, childOption));

        // A count of zero or less hides the badge; a count of 7 shows it with the text "7".
        if (childOption.getCount() > 0L) {
            badge.setVisibility(View.VISIBLE);
            badge.setText(String.valueOf(childOption.getCount()));
        } else {
            badge.setVisibility(View.GONE);
        }
    }
}
