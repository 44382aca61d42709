/*
 * Holds the recommend screen's current task, selected task and account as live data. While
 * currentTask is observed, changes to the store's task list or current task make selectLinkTask
 * pick the task again. A change to the store's selected task is copied into selectedTask only if
 * it equals the current task. The account is mirrored from the account manager's flow through a
 * forever observer, which onCleared removes.
 */
package app.home

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import selnevia.instagram.video.downloader.photo.account.bean.UserAccount as AccountEvent
import app.account.AccountManager
import app.download.DownloadStore2
import task.DownloadTask2
import kotlin.jvm.internal.FunctionAdapter

class RecommendViewModel : ViewModel() {
    /**
     * Wraps a function as an Observer and bases equality and hash on that function, so two
     * wrappers of the same function count as the same observer.
     */
    class Observer2<T>(private val function: (T) -> Unit):
        Observer<T>, FunctionAdapter {
        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        override fun onChanged(item: T) {
            function(item)
        }

        override fun equals(other: Any?): Boolean {
            return other is Observer<*> && other is FunctionAdapter && this.getFunctionDelegate() == other.getFunctionDelegate()
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }

    val currentTask = MediatorLiveData<DownloadTask2?>()
    val selectedTask = MediatorLiveData<DownloadTask2?>()
    val eventLiveData: MediatorLiveData<AccountEvent?> = MediatorLiveData()

    val eventObserver = Observer<AccountEvent?> { event ->
        eventLiveData.value = event
    }

    init {
        selectLinkTask()

        // Seeded directly so it holds the manager's current account before any flow update
        // arrives.
        eventLiveData.value = AccountManager.currentAccount
        AccountManager.accountFlow.observeForever(eventObserver)
        currentTask.addSource(DownloadStore2.taskListLiveData, Observer2(
            ListChangedFunction(
                this
            )
        ))
        currentTask.addSource(
            DownloadStore2.selectedTask,
            Observer2(CurrentTaskFunction(this))
        )
        currentTask.addSource(
            DownloadStore2.currentTask,
            Observer2(ReloadFunction(this))
        )
    }

    fun selectLinkTask() {
        // Takes the first non-audio task whose source is "link_download"; a null list or no match
        // sets the current task to null.
        currentTask.value = DownloadStore2.taskListLiveData.value?.find {
            it.mediaInfo.type != "audio" && it.source == "link_download"
        }
    }

    override fun onCleared() {
        AccountManager.accountFlow.removeObserver(eventObserver)
        super.onCleared()
    }
}
