/*
 * Click listener that closes the given dialog and then finishes AnswerQuestionActivity.
 */
package com.belreto.en.QBitsToDo.monarch;

import android.app.Dialog;
import android.view.View;

final class DismissAndFinishListener implements View.OnClickListener {
    final AnswerQuestionActivity activity;
    final Dialog dialog;

    @Override
    public final void onClick(View v) {
        // The dialog is dismissed before finish so it does not stay attached to the finishing
        // activity's window.
        this.dialog.dismiss();
        this.activity.finish();
    }

    DismissAndFinishListener(AnswerQuestionActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
