/*
 * Supplies the log message saying whether the selected download task has completed.
 */
package app.home

class CompleteStatusLog(private val isComplete: Boolean) : () -> String {

    override fun invoke(): String {
        return "updateTaskLiveData: isComplete: $isComplete"
    }
}
