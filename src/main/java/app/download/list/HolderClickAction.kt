package app.download.list

import android.view.View
import app.data.InsDataRepository
import app.dialog2.DeleteDialog
import app.dialog2.FileOperationDialog
import app.download.DownloadHelper
import com.android.billingclient.api.v_2
import util2.ActionListener

/**
 * Clicks on a download row, by the code DownloadViewHolder gives each view: 0 the row (opens the
 * preview), 1 more (file operations), 2 retry, 3 cancel (asks, then deletes the task), 4 download
 * again. Every action works on the task the holder shows.
 */
class HolderClickAction(private val holder: DownloadViewHolder, private val code: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val task = holder.boundTask ?: return
        val context = v.context
        when (code) {
            0 -> holder.itemClickListener(task)
            1 -> v_2.m(FileOperationDialog(context, task))
            3 -> v_2.m(DeleteDialog(context, object : ActionListener {
                override fun onAction() {
                    DownloadHelper.getInstance(context).deleteDownloadTask(task)
                }
            }))
            else -> {
                // Retry and download again both start the task's links anew.
                holder.bindDownloading(task)
                DownloadHelper.getInstance(context).startDownload(task, InsDataRepository.currentSessionId())
            }
        }
    }
}
