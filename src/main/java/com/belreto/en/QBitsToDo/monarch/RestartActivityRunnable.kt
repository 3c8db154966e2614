/*
 * Restarts the answer-question screen: it hides the dialog, finishes the activity, then starts the
 * intent of its settingsActivity.
 */
package com.belreto.en.QBitsToDo.monarch

internal class RestartActivityRunnable(private val owner: AnswerQuestionGetDataTask) : Runnable {

    override fun run() {
        owner.activity.hideDialog()
        owner.activity.finish()
        owner.activity.startActivity(owner.activity.settingsActivity!!.intent)
    }
}
