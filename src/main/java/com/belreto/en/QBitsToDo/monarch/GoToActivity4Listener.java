/*
 * Click listener that calls AnswerQuestionActivity.goToActivity with the fixed value 4 on every
 * click; the view is ignored.
 */
package com.belreto.en.QBitsToDo.monarch;

import android.view.View;

final class GoToActivity4Listener implements View.OnClickListener {
    final AnswerQuestionActivity activity;

    @Override
    public final void onClick(View v) {
        activity.goToActivity(4);
    }

    GoToActivity4Listener(AnswerQuestionActivity activity) {
        this.activity = activity;
    }
}
