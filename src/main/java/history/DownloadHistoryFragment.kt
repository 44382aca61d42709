package history

import android.widget.CompoundButton
import app.download.list.DownloadListFragment

/**
 * The download list as DownloadHistoryActivity shows it: the same list, with a sort order, the
 * batch mode reported to the screen and the number of checked items for its delete button.
 */
class DownloadHistoryFragment : DownloadListFragment() {

    /** 0: newest first, 1: oldest first (by the time the item was saved). */
    var mSortBy = 0

    /** The screen's batch bar: true when rows show their check boxes, false when they stop. */
    var onBatchModeChanged: ((Boolean) -> Unit)? = null

    /** Gets the number of checked items each time a check changes. */
    var onDeleteCountChanged: ((Int) -> Unit)? = null

    private val state = HistoryState()

    init {
        checkedChangeListener = CompoundButton.OnCheckedChangeListener { _, _ -> countChecked() }
        onVisibilityChanged = { onBatchModeChanged?.invoke(it) }
    }

    fun viewModel() = state

    inner class HistoryState {
        /** Null until the list exists. */
        val selectionHelper: HistoryState? get() = if (adapter != null) this else null

        /** true: every row shows its check box, none checked; false: leaves select mode. */
        fun selectAll(selectMode: Boolean) = switchBatchSelect(selectMode)
    }

    /** Checks or unchecks every item (rows stay in select mode). */
    fun checkAll(checked: Boolean) {
        adapter?.taskList?.forEach { it?.selectMode = true; it?.checked = checked }
        adapter?.notifyDataSetChanged()
        countChecked()
    }

    fun countChecked() {
        onDeleteCountChanged?.invoke(adapter?.taskList?.count { it?.checked == true } ?: 0)
    }

    /** Orders the shown list by mSortBy. */
    fun applySort() {
        val list = adapter?.taskList ?: return
        val sorted = if (mSortBy == 1) list.sortedBy { it?.mediaInfo?.timestamp ?: 0L }
        else list.sortedByDescending { it?.mediaInfo?.timestamp ?: 0L }
        adapter?.submitList(ArrayList(sorted))
    }
}
