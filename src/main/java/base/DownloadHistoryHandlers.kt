package base

import android.app.Activity
import android.view.View
import androidx.core.view.isVisible
import com.gyf.immersionbar.ImmersionBar
import selnevia.instagram.video.downloader.photo.view.activity.DownloadHistoryActivity

/** Lays the screen under a transparent status bar with dark icons, then runs [fitViews]. */
fun Activity.setupActivity(fitViews: () -> Unit) {
    ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init()
    fitViews()
}

/** Shows the batch bar (close, select all, delete) while the history list is in batch mode. */
class BatchModeCallback(val activity: DownloadHistoryActivity) : (Boolean) -> Unit {
    override fun invoke(batchMode: Boolean) {
        activity.binding.apply {
            ivClose.isVisible = batchMode
            tvSelectAll.isVisible = batchMode
            tvDeleteAll.isVisible = batchMode
            ivBack.isVisible = !batchMode
            ivOptions.isVisible = !batchMode
            cardOptions.isVisible = false
        }
        if (!batchMode) activity.allSelected = true
        activity.updateSelectAllText()
        DownloadHistoryActivity.updateDeleteCount(activity, 0)
    }
}

/** Passes the number of checked items to the delete button. */
class DeleteCountCallback(val activity: DownloadHistoryActivity) : (Int) -> Unit {
    override fun invoke(count: Int) = DownloadHistoryActivity.updateDeleteCount(activity, count)
}

/** Leaves batch mode. */
class CloseClickListener(val activity: DownloadHistoryActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.historyFragment.viewModel().selectionHelper?.selectAll(false)
        activity.historyFragment.onBatchModeChanged?.invoke(false)
    }
}

/** Asks, then deletes the checked items and their files. */
class DeleteAllClickListener(val activity: DownloadHistoryActivity) : View.OnClickListener {
    override fun onClick(v: View?) = activity.historyFragment.extractSaveBatch()
}

/** Checks every item, or unchecks them when all were checked by it. */
class SelectAllClickListener(val activity: DownloadHistoryActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val checkAll = activity.allSelected
        activity.allSelected = !checkAll
        activity.updateSelectAllText()
        activity.historyFragment.checkAll(checkAll)
    }
}
