package com.belreto.en.QBitsToDo.ui;

import android.view.View;
import android.widget.AdapterView;

class SelectionItemClickListener implements AdapterView.OnItemClickListener {

    final TasksFragment fragment;
    final CategoryListAdapter adapter;

    final int[] selection;

    SelectionItemClickListener(TasksFragment parent, CategoryListAdapter adapter, int[] selectionRef){
        this.fragment = parent;
        this.adapter = adapter;
        this.selection = selectionRef;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.setSelectedIndex(position);

        selection[0] = position;

        // Redrawing the list shows the new highlight.
        adapter.notifyDataSetChanged();
    }
}
