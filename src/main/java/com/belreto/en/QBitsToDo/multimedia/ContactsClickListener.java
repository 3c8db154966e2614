/*
 * Replaces the long-press dialog with a second dialog listing the note's members.
 * LocalDatabase.members().SharedAcceptance supplies the rows for the note's ID, and TagListAdapter
 * renders them in the tag_list of layout_list_tags.
 */
package com.belreto.en.QBitsToDo.multimedia;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.model.ActivityNote;
import com.belreto.qbitsapp.todo.monarchleaders.R;

/**
 * "Contacts" in the long-press dialog: lists each member with the status of the note.
 */
class ContactsClickListener implements View.OnClickListener {

    final MultimediaGridAdapter adapter;
    final ActivityNote note;

    ContactsClickListener(MultimediaGridAdapter adapter, ActivityNote note) {
        this.adapter = adapter;
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        adapter.dialog.dismiss();
        // The view is inflated with a null parent because the AlertDialog built below hosts it,
        // not an existing view tree.
        View view = View.inflate(adapter.context, R.layout.layout_list_tags, null);
        ListView listView = view.findViewById(R.id.tag_list);
        listView.setAdapter(new TagListAdapter(LocalDatabase.members().SharedAcceptance(note.getNoteID()), adapter.context));
        new AlertDialog.Builder(adapter.context).setView(view).show();
    }
}
