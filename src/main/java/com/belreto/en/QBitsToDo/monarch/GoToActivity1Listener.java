/*
 * Click listener that calls AnswerQuestionActivity.goToActivity with the fixed value 1 on every
 * click; the view is ignored.
 */
package com.belreto.en.QBitsToDo.monarch;

import android.view.View;

final class GoToActivity1Listener implements View.OnClickListener {
    final AnswerQuestionActivity activity;

    @Override
    public final void onClick(View v) {
        activity.goToActivity(1);
    }

    GoToActivity1Listener(AnswerQuestionActivity activity) {
        this.activity = activity;
    }
}
