/*
 * Marks an incoming task as selected only when it equals the view model's current task.
 */
package app.home

import task.DownloadTask2

class CurrentTaskFunction(private val viewModel: RecommendViewModel): (DownloadTask2?) -> Unit {
    override fun invoke(task: DownloadTask2?) {
        if (task == viewModel.currentTask.value) {
            viewModel.selectedTask.value = task
        }
    }
}
