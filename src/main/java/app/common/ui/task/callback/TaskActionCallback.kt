package app.common.ui.task.callback

/**
 * Receives the row a task or category list hands on when it is tapped.
 */
interface TaskActionCallback {
    fun onResult(result: Any)
}
