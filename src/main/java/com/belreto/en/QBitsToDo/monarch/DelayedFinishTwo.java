/*
 * Runnable that, when run, finishes the activity reached through its owning
 * AnswerQuestionSubmitRunnable, as DelayedFinishOne does.
 */
package com.belreto.en.QBitsToDo.monarch;

final class DelayedFinishTwo implements Runnable {
    final AnswerQuestionSubmitRunnable owner;

    @Override
    public final void run() {
        owner.activity.finish();
    }

    DelayedFinishTwo(AnswerQuestionSubmitRunnable owner) {
        this.owner = owner;
    }
}
