package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.download.DownloadStore2

/**
 * Backs the download list: itemCount follows the number of download tasks, so the list shows
 * while there are tasks and the empty state otherwise.
 */
class TaskViewModel : ViewModel() {
    @JvmField
    val itemCount: LiveData<Int> = DownloadStore2.taskListLiveData.map { it.size }
}
