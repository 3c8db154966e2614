/*
 * Click listener that opens the URL held by the SessionConfig in whichever app handles ACTION_VIEW
 * for it.
 */
package com.belreto.en.QBitsToDo.monarch;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belreto.en.QBitsToDo.model.SessionConfig;

final class OpenModelLinkThirdClickListener implements View.OnClickListener {
    final AnswerQuestionActivity activity;
    final SessionConfig model;

    @Override
    public final void onClick(View v) {
        // The URL is read at click time, so it is whatever the model returns at that moment, not
        // when the listener was built.
        Intent i = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(this.model.getUrl()));
        this.activity.startActivity(i);
    }

    OpenModelLinkThirdClickListener(AnswerQuestionActivity activity, SessionConfig model) {
        this.activity = activity;
        this.model = model;
    }
}
