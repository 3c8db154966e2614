package com.belreto.en.QBitsToDo.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belreto.qbitsapp.todo.monarchleaders.R;

/**
 * Rows of recipient names of a contact picker. label is the list they belong to (0 To, 1 CC);
 * ids and masks are each row's rights and rights mask. With multiSelect a tap on the icon asks
 * to remove the row (ShowAlertClickListener).
 */
public class StringArrayAdapter extends BaseAdapter {

    final Context context;
    final String[] items;
    final int label;
    final int[] ids;
    final int[] masks;
    final boolean multiSelect;

    public StringArrayAdapter(Context context, String[] items, int label, int[] ids, int[] masks, boolean multiSelect) {
        this.context = context;
        this.items = items;
        this.label = label;
        this.ids = ids;
        this.masks = masks;
        this.multiSelect = multiSelect;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.view_add_contact_list, parent, false);
        ((TextView) view.findViewById(R.id.textView1)).setText(items[position]);
        ImageView icon = view.findViewById(R.id.imageView1);
        icon.setOnClickListener(multiSelect ? new ShowAlertClickListener(this, position) : null);
        return view;
    }
}
