package app.download.list

import java.util.Observable
import java.util.Observer

/**
 * Forwards an ObserverRegistry update (the DownloadTask2 added or completed) to the list on the UI
 * thread; type 0 adds the task, any other type refreshes its row (see TaskUpdateRunnable).
 */
class TaskObserver(private val fragment: DownloadListFragment, private val type: Int) : Observer {
    override fun update(observable: Observable?, data: Any?) {
        // A fragment that is not attached has no activity, and the update is then dropped.
        fragment.activity?.runOnUiThread(TaskUpdateRunnable(data, fragment, type))
    }
}
