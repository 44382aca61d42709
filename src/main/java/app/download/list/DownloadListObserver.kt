/*
 * Reacts to each new task list by closing the fragment's dialog if it is showing and handing the
 * adapter an ArrayList copy of the list.
 */
package app.download.list

import androidx.lifecycle.Observer
import task.DownloadTask2
import java.util.concurrent.CopyOnWriteArrayList

class DownloadListObserver(private val fragment: DownloadListFragment) :
    Observer<CopyOnWriteArrayList<DownloadTask2>> {
    override fun onChanged(list: CopyOnWriteArrayList<DownloadTask2>) {
        if (fragment.dialog != null && fragment.dialog!!.isShowing) {
            fragment.dialog?.dismiss()
        }
        fragment.adapter?.submitList(ArrayList(list))
    }
}
