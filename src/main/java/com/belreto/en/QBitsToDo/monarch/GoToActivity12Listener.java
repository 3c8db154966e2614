/*
 * Click listener that calls AnswerQuestionActivity.goToActivity with the fixed value 12 on every
 * click; the view is ignored.
 */
package com.belreto.en.QBitsToDo.monarch;

import android.view.View;

final class GoToActivity12Listener implements View.OnClickListener {
    final AnswerQuestionActivity activity;

    @Override
    public final void onClick(View v) {
        activity.goToActivity(12);
    }

    GoToActivity12Listener(AnswerQuestionActivity activity) {
        this.activity = activity;
    }
}
