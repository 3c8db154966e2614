/*
 * Backs the category picker: each row shows a category's name, with its count in parentheses when
 * above zero, and the row at selectedIndex is drawn bold.
 */
package com.belreto.en.QBitsToDo.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belreto.en.QBitsToDo.model.CategoryItem;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import java.util.List;

/**
 * Categories with their activity counts in the category picker dialog; the picked row is bold.
 */
public class CategoryListAdapter extends BaseAdapter {

    private final Context context;
    private final List<CategoryItem> items;
    /**
     * -1 marks no pick, so no row is bold until setSelectedIndex is called.
     */
    private int selectedIndex = -1;

    public CategoryListAdapter(Context context, List<CategoryItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        // Every row is redrawn so the old bold row turns normal again.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CategoryItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.list_item_tag, parent, false);
        TextView title = view.findViewById(R.id.title_tag_textview);
        CategoryItem item = items.get(position);
        // Example: a count of 3 shows Work (3); a count of 0 or less shows the bare name.
        title.setText(item.getCount() > 0 ? item.getName() + " (" + item.getCount() + ")" : item.getName());
        // The typeface is set in both cases because recycled rows may still be bold.
        title.setTypeface(null, position == selectedIndex ? Typeface.BOLD : Typeface.NORMAL);
        return view;
    }
}
