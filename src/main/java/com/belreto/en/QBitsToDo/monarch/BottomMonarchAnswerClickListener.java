/*
 * Closes the bottom sheet and opens AnswerQuestionActivity for the module that the sheet shows.
 */
package com.belreto.en.QBitsToDo.monarch;

import android.content.Intent;
import android.view.View;

import com.belreto.en.QBitsToDo.application.AppPreferences;

final class BottomMonarchAnswerClickListener implements View.OnClickListener {

    BottomMonarchAnswerClickListener(BottomMonarchFragment fragment) {
        this.fragment = fragment;
    }

    final BottomMonarchFragment fragment;

    public final void onClick(View view) {
        this.fragment.dismissSheet();
        // The stored monarch level comes from AppPreferences, and the title, origin and module ID
        // are read from the fragment at click time.
        Intent intent = new Intent(this.fragment.getContext(), AnswerQuestionActivity.class);
        intent.putExtra("level", AppPreferences.getMonarch());
        intent.putExtra("titulo", this.fragment.getTitle());
        intent.putExtra("from", this.fragment.getFrom());
        intent.putExtra("internalModuleID", this.fragment.getUuid());
        // The new-task flag lets the launch proceed even when the context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.fragment.startActivity(intent);
    }
}
