/*
 * Holds the views of one download history row and shows the task's state on them. The init block
 * finds each view, attaches a check box listener and gives the row and its more, retry, cancel and
 * redownload buttons HolderClickAction codes 0 to 4. bindTask picks which overlays and buttons are
 * visible: audio tasks by the ordinal stored in mediaInfo.endCause, other tasks by
 * DownloadHelper.getStatus, with pending and running downloads passed to bindDownloading, which
 * also fills the progress ring.
 */
package app.download.list

import android.view.View
import android.widget.CompoundButton
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.coroutines.setDebouncedClickListener
import app.download.DownloadHelper
import task.DownloadTask2
import com.liulishuo.okdownload.StatusUtil
import com.liulishuo.okdownload.core.cause.EndCause
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.view.view.RingProgressBar

class DownloadViewHolder(
    itemView: View,
    itemClickListener: (DownloadTask2) -> Unit,
    val checkListener: CompoundButton.OnCheckedChangeListener?
) : RecyclerView.ViewHolder(itemView) {
    val itemClickListener: (DownloadTask2) -> Unit
    var boundTask: DownloadTask2? = null

    /**
     * Shows the progress overlay; cancel is hidden in select mode, and more becomes INVISIBLE so
     * it keeps its space in the row.
     */
    fun bindDownloading(taskVO: DownloadTask2) {
        progressRing.setVisibility(View.VISIBLE)
        redownloadButton.setVisibility(View.GONE)
        retryButton.setVisibility(View.GONE)
        mask.setVisibility(View.VISIBLE)
        moreButton.setVisibility(View.INVISIBLE)
        cancelButton.setVisibility(if (!taskVO.selectMode) View.VISIBLE else View.GONE)
        if (taskVO.mediaInfo.type == "photo") {
            var count = 0
            for (linkInfo in taskVO.links) {
                if (linkInfo.endCause != null
                    && linkInfo.endCause == EndCause.COMPLETED.ordinal
                ) {
                    count++
                }
            }
            // Photo progress counts finished links, not bytes: 3 of 4 links done gives 3*100.0/4 =
            // 75; with no links 0/0 is NaN, which toInt turns into 0.
            val ps = count * 100.0 / taskVO.links.size
            progressRing.progress = ps.toInt()
        } else {
            val total = taskVO.mediaInfo.totalLength
            if (total > 0) {
                // Multiplying before dividing keeps whole percents: 512 of 2048 bytes gives
                // 51200/2048 = 25, and a total of 0 or less shows 0 instead of dividing by zero.
                val p = (taskVO.downloadedBytes * 100 / total).toInt()
                progressRing.progress = p
            } else {
                progressRing.progress = 0
            }
        }
    }

    fun bindTask(taskVO: DownloadTask2) {
        if (boundTask != taskVO) return
        boundTask = taskVO
        // Audio tasks are judged by their stored endCause ordinal; any state other than completed
        // or failed shows loadingBar with the ring hidden.
        if (taskVO.mediaInfo.type == "audio") {
            when (taskVO.mediaInfo.endCause) {
                EndCause.COMPLETED.ordinal -> {
                    progressRing.setVisibility(View.GONE)
                    loadingBar.setVisibility(View.GONE)
                    redownloadButton.setVisibility(View.GONE)
                    retryButton.setVisibility(View.GONE)
                    mask.setVisibility(View.GONE)
                    // In select mode the more button turns INVISIBLE rather than GONE, so the row
                    // layout does not shift.
                    moreButton.setVisibility(
                        if (!taskVO.selectMode) View.VISIBLE else View.INVISIBLE
                    )
                    cancelButton.setVisibility(View.GONE)
                }

                // A failed audio task offers redownload and cancel under the mask, never retry.
                EndCause.ERROR.ordinal -> {
                    progressRing.setVisibility(View.GONE)
                    loadingBar.setVisibility(View.GONE)
                    redownloadButton.setVisibility(View.VISIBLE)
                    retryButton.setVisibility(View.GONE)
                    mask.setVisibility(View.VISIBLE)
                    moreButton.setVisibility(
                        if (!taskVO.selectMode) View.VISIBLE else View.INVISIBLE
                    )
                    cancelButton.setVisibility(View.VISIBLE)
                }

                else -> {
                    progressRing.setVisibility(View.INVISIBLE)
                    loadingBar.setVisibility(View.VISIBLE)
                    cancelButton.setVisibility(View.VISIBLE)
                    redownloadButton.setVisibility(View.GONE)
                    retryButton.setVisibility(View.GONE)
                    mask.setVisibility(View.VISIBLE)
                    moreButton.setVisibility(View.INVISIBLE)
                }
            }
        } else {
            // Hidden first because neither bindDownloading nor the status branches below touch
            // loadingBar.
            loadingBar.setVisibility(View.GONE)
            when (DownloadHelper.getStatus(taskVO)) {
                StatusUtil.Status.COMPLETED -> {
                    progressRing.setVisibility(View.GONE)
                    redownloadButton.setVisibility(View.GONE)
                    retryButton.setVisibility(View.GONE)
                    mask.setVisibility(View.GONE)
                    moreButton.setVisibility(
                        if (!taskVO.selectMode) View.VISIBLE else View.INVISIBLE
                    )
                    cancelButton.setVisibility(View.GONE)
                }

                // A task with no known or idle status offers retry rather than redownload.
                StatusUtil.Status.UNKNOWN, StatusUtil.Status.IDLE -> {
                    progressRing.setVisibility(View.INVISIBLE)
                    cancelButton.setVisibility(View.VISIBLE)
                    redownloadButton.setVisibility(View.GONE)
                    retryButton.setVisibility(View.VISIBLE)
                    mask.setVisibility(View.VISIBLE)
                    moreButton.setVisibility(View.INVISIBLE)
                }

                // Any other status leaves the views as last bound, which a reused holder may still
                // show from an earlier task.
                StatusUtil.Status.PENDING, StatusUtil.Status.RUNNING -> bindDownloading(taskVO)
                else -> {}
            }
        }
    }

    val thumbnail: AppCompatImageView
    val mask: View
    val label: AppCompatImageView
    val retryButton: AppCompatImageView
    val progressRing: RingProgressBar
    val loadingBar: ProgressBar
    val avatar: AppCompatImageView
    val username: AppCompatTextView
    val caption: AppCompatTextView
    val checkBox: AppCompatCheckBox
    val moreButton: AppCompatImageView
    val cancelButton: AppCompatImageView

    val redownloadButton: AppCompatImageView

    init {
        this.itemClickListener = itemClickListener
        thumbnail = itemView.findViewById(R.id.ivThumbnail)
        mask = itemView.findViewById(R.id.mask)
        label = itemView.findViewById(R.id.label)
        retryButton = itemView.findViewById(R.id.ivRetry)
        progressRing = itemView.findViewById(R.id.progressBar)
        loadingBar = itemView.findViewById(R.id.loading)
        avatar = itemView.findViewById(R.id.ivAvatar)
        username = itemView.findViewById(R.id.tvUsername)
        caption = itemView.findViewById(R.id.tvCaption)
        checkBox = itemView.findViewById(R.id.checkBox)
        moreButton = itemView.findViewById(R.id.ivMore)
        cancelButton = itemView.findViewById(R.id.ivCancel)
        redownloadButton = itemView.findViewById(R.id.ivDownloadAgain)

        // Each listener is built around this holder, and the integer given to HolderClickAction
        // tells the views apart, from 0 for the whole row to 4 for redownload.
        checkBox.setOnCheckedChangeListener(CheckChangeListener(this, itemView))

        itemView.setDebouncedClickListener(listener = HolderClickAction(this, 0))

        moreButton.setDebouncedClickListener(listener = HolderClickAction(this, 1))

        retryButton.setDebouncedClickListener(listener = HolderClickAction(this, 2))

        cancelButton.setDebouncedClickListener(listener = HolderClickAction(this, 3))

        redownloadButton.setDebouncedClickListener(listener = HolderClickAction(this, 4))
    }
}
