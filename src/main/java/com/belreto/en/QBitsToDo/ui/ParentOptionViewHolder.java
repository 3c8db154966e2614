/*
 * Binds one top-level drawer row and handles its taps. bind restyles the title, icon and badge
 * from the model each time the holder is reused. onClick lets the library handle the tap first,
 * then posts the model's section on the event bus only when the parent has no children, so parents
 * with children just expand or collapse.
 */
package com.belreto.en.QBitsToDo.ui;

import android.graphics.LightingColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ParentViewHolder;
import com.belreto.en.QBitsToDo.events.MenuSectionSelectedEvent;
import com.belreto.en.QBitsToDo.model.MenuOptionModel;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import org.greenrobot.eventbus.EventBus;

public class ParentOptionViewHolder extends ParentViewHolder {

    public TextView title;
    public TextView badge;

    public ParentOptionViewHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.option_title);
        badge = (TextView) itemView.findViewById(R.id.tab_badge_nav);
    }

    public void bind(MenuOptionModel optionModel) {
        title.setTypeface(null, Typeface.BOLD);
        title.setText(optionModel.getTitle());
        title.setTextColor(itemView.getResources().getColor(android.R.color.white));
        Drawable image = itemView.getResources().getDrawable(optionModel.getIcon());
        image.setBounds(0, 0, AppUtils.dpToPx(24.0F), AppUtils.dpToPx(24.0F));
        if (optionModel.getColor() != 0) {
            // When a color is set, LightingColorFilter scales each RGB channel to 0x44/0xFF of its
            // value and adds the color's channel, which tints the icon; the icon also shrinks to
            // 18 dp. Example: a channel at 255 becomes 68 plus the added value, capped at 255.
            image.setColorFilter(new LightingColorFilter(0xFF444444, optionModel.getColor()));
            image.setBounds(0, 0, AppUtils.dpToPx(18.0F), AppUtils.dpToPx(18.0F));
        }
        if (optionModel.getCount() > 0) {
            badge.setVisibility(View.VISIBLE);
            badge.setText("" + optionModel.getCount());
        } else {
            badge.setVisibility(View.GONE);
            badge.setText("");
        }
        title.setCompoundDrawables(image, null, null, null);
        title.setCompoundDrawablePadding(AppUtils.dpToPx(16.0F));

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // getParent returns the model the library last bound to this row, cast back to
        // MenuOptionModel.
        MenuOptionModel optionModel = (MenuOptionModel) getParent();
        // Options without children open their section directly
        if (getParent().getChildList().size() == 0)
            EventBus.getDefault().post(new MenuSectionSelectedEvent(optionModel.getSection()));
    }
}
