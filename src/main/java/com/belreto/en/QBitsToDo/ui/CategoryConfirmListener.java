package com.belreto.en.QBitsToDo.ui;

import android.content.DialogInterface;

import com.belreto.en.QBitsToDo.model.CategoryItem;

import org.json.JSONArray;

class CategoryConfirmListener implements DialogInterface.OnClickListener {

    /**
     * One-element array shared by reference, so clicks recorded by another listener are seen here;
     * -1 or lower means nothing was chosen.
     */
    final int[] selection;

    final CategoryListAdapter adapter;

    final TasksFragment fragment;

    CategoryConfirmListener(TasksFragment parent, int[] selectionRef, CategoryListAdapter adapter){
        this.fragment = parent;
        this.selection = selectionRef;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(selection[0]>-1){
            // update task category
            CategoryItem selectedCat = adapter.getItem(selection[0]);
            // The payload is a JSON array string of the form ["category", id, name].
            JSONArray carray = new JSONArray(); // convertir a array
            carray.put("category");
            carray.put(selectedCat.getId());
            carray.put(selectedCat.getName());
            fragment.taskUpdate(new ChangedTagEvent(carray.toString()));
        }
        // The dialog closes whether or not a category was chosen.
        dialog.dismiss();
    }
}
