/*
 * Click listener that calls AnswerQuestionActivity.goToActivity with the fixed value 6 on every
 * click; the view is ignored.
 */
package com.belreto.en.QBitsToDo.monarch;

import android.view.View;

final class GoToActivity6Listener implements View.OnClickListener {
    final AnswerQuestionActivity activity;

    @Override
    public final void onClick(View v) {
        activity.goToActivity(6);
    }

    GoToActivity6Listener(AnswerQuestionActivity activity) {
        this.activity = activity;
    }
}
