/*
 * Click listener that calls AnswerQuestionActivity.goToActivity with the fixed value 11 on every
 * click; the view is ignored.
 */
package com.belreto.en.QBitsToDo.monarch;

import android.view.View;

final class GoToActivity11Listener implements View.OnClickListener {
    final AnswerQuestionActivity activity;

    @Override
    public final void onClick(View v) {
        activity.goToActivity(11);
    }

    GoToActivity11Listener(AnswerQuestionActivity activity) {
        this.activity = activity;
    }
}
