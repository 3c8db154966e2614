/*
 * Runnable that finishes the activity held by its AnswerQuestionSubmitRunnable owner whenever it
 * is run.
 */
package com.belreto.en.QBitsToDo.monarch;

final class DelayedFinishOne implements Runnable {
    final AnswerQuestionSubmitRunnable owner;

    @Override
    public final void run() {
        owner.activity.finish();
    }

    DelayedFinishOne(AnswerQuestionSubmitRunnable owner) {
        this.owner = owner;
    }
}
