package com.belreto.en.QBitsToDo.monarch

/**
 * Asks the agenda to reload from the main thread: the fragment's handler runs init and stamps the
 * tracking time.
 */
class TaskRefreshThread(private val fragment: TaskGlobalFragment) : Thread() {
    override fun run() {
        fragment.messageHandler.sendEmptyMessage(0)
    }
}
