/*
 * Click listener that asks AnswerQuestionActivity to run getActivityTask on each click, passing
 * nothing from the clicked view.
 */
package com.belreto.en.QBitsToDo.monarch;

import android.view.View;

final class GetActivityTaskListener implements View.OnClickListener {
    final AnswerQuestionActivity activity;

    @Override
    public final void onClick(View v) {
        activity.getActivityTask();
    }

    GetActivityTaskListener(AnswerQuestionActivity activity) {
        this.activity = activity;
    }
}
