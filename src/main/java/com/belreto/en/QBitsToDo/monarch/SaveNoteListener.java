/*
 * Click listener for the note dialog of MonarchAttachmentsActivity that turns the typed text into
 * a new note in the activity's adapter.
 */
package com.belreto.en.QBitsToDo.monarch;

import android.app.Dialog;
import android.view.View;

import com.belreto.en.QBitsToDo.school.model.NoteSchool;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.belreto.qbitsapp.todo.monarchleaders.R;

class SaveNoteListener implements View.OnClickListener {

    final MonarchAttachmentsActivity activity;
    final Dialog dialog;

    SaveNoteListener(MonarchAttachmentsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();

        // Empty text only sets a required-field error on the input, and no note is created.
        if(activity.noteEditText.getText().toString().isEmpty()){
            activity.noteEditText.setError(activity.getResources().getString(R.string.require_field));
        }else{
            // The value writeTextToFile returns for the text goes into NoteSchool with a fresh id,
            // an empty string and the activity's note type, and the note is marked not uploaded.
            NoteSchool note = new NoteSchool(AppUtils.generateId(), activity.writeTextToFile(activity.noteEditText.getText().toString()), "", activity.noteTypeId);
            note.setUploaded(false);
            activity.noteAdapter.add(note);
        }
    }
}
