/*
 * On any task-list change, re-runs the view model's link-task pick; the passed list itself is
 * unused.
 */
package app.home

import task.DownloadTask2
import java.util.concurrent.CopyOnWriteArrayList

class ListChangedFunction(private val viewModel: RecommendViewModel): (CopyOnWriteArrayList<DownloadTask2>?) -> Unit {
    override fun invoke(list: CopyOnWriteArrayList<DownloadTask2>?) {
        viewModel.selectLinkTask()
    }
}
