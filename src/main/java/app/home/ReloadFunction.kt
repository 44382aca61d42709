/*
 * Ignores the task it receives and re-runs the view model's link-task pick.
 */
package app.home

import task.DownloadTask2

class ReloadFunction(private val viewModel: RecommendViewModel): (DownloadTask2?) -> Unit {
    override fun invoke(task: DownloadTask2?) {
        viewModel.selectLinkTask()
    }
}
