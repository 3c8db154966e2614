package com.belreto.en.QBitsToDo.monarch

/**
 * Reloads the answer screen with its current files: keeps them in its intent, then restarts it on
 * the main thread.
 */
class AnswerQuestionGetDataTask(val activity: AnswerQuestionActivity) : Thread() {
    override fun run() {
        activity.keepFiles()
        activity.runOnUiThread(RestartActivityRunnable(this))
    }
}
