/*
 * Binds one batch media tile in a RecyclerView and reacts to taps on it. bindTask attaches a
 * DownloadTask2 to the bound batch only when the task's media info matches the tile's url. It then
 * sets the label and shows or hides the progress ring, play icon, check box and mask to match the
 * download status. The click handler reads the same status: an idle item starts a download, a
 * completed one opens the image viewer or video player, and a pending or running one toggles the
 * check box. The batch field must be set first, otherwise both paths return without effect.
 */
package app.batch

import android.net.Uri
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.net.toUri
import androidx.recyclerview.widget.RecyclerView
import app.coroutines.setDebouncedClickListener
import app.download.list.InterstitialAds
import app.ins.parser.MediaCache
import app.ui.EventLogger
import batch.BatchCheckListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.liulishuo.okdownload.StatusUtil
import com.liulishuo.okdownload.core.cause.EndCause
import task.DownloadTask2
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.data.BatchBean
import selnevia.instagram.video.downloader.photo.view.view.RingProgressBar
import logging.Logger2

class MediaViewHolder(
    view: View,
    val selectionListener: BatchCheckListener?,
    val module: String,
    val onTap: (() -> Unit)?
) : RecyclerView.ViewHolder(view) {
    var batch: BatchBean? = null

    val thumbnail: AppCompatImageView = itemView.findViewById(R.id.ivThumbnail)
    val checkBox: AppCompatCheckBox = itemView.findViewById(R.id.checkBox)
    val playIcon: AppCompatImageView = itemView.findViewById(R.id.ivPlay)
    val loading: ProgressBar = itemView.findViewById(R.id.loading)
    val progressRing: RingProgressBar = itemView.findViewById(R.id.progressBar)
    val mask: View = itemView.findViewById(R.id.mask)
    val label: AppCompatImageView = itemView.findViewById(R.id.label)

    /**
     * Logs "storyDown_file_play" to Firebase and EventLogger when MediaCache has the uri,
     * otherwise "postDown_file_play" unless the uri contains "from=tag", in which case nothing is
     * logged; a null uri or context logs nothing.
     */
    fun logPlay(uri: String?) {
        uri?.let {
            if (MediaCache.isCached(it)) {
                itemView.context?.let { ctx ->
                    FirebaseAnalytics.getInstance(ctx).logEvent("storyDown_file_play", null)
                    EventLogger.logEvent("storyDown_file_play", null, Logger2)
                }
            } else if (!it.contains("from=tag", ignoreCase = false)) {
                itemView.context?.let { ctx ->
                    FirebaseAnalytics.getInstance(ctx).logEvent("postDown_file_play", null)
                    EventLogger.logEvent("postDown_file_play", null, Logger2)
                }
            }
        }
    }

    init {

        checkBox.setOnCheckedChangeListener(SwitchCheckedListener(this))

        view.setDebouncedClickListener(listener = {
            val adapterPosition = this.adapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) {
                // onTap runs before the url check below, so it fires even when the click then
                // aborts.
                onTap?.invoke()
                val download = batch?.taskVO
                val dwStatus = InterstitialAds.getDownloadStatus(itemView.context, download)
                val node = batch?.timelineDataNode
                val list: java.util.ArrayList<Uri> = java.util.ArrayList()
                // A node without a url ends the click here; the one-element list is what the
                // viewer and player receive, with index 0 as the start item.
                list.add(node?.url?.toUri() ?: return@setDebouncedClickListener)
                if (dwStatus == StatusUtil.Status.IDLE) {
                    InterstitialAds.downloadOne(
                        itemView.context,
                        module,
                        module,
                        batch?.timelineDataNode,
                        node?.type,
                        node?.isOwner
                    )
                } else if (dwStatus == StatusUtil.Status.COMPLETED) {
                    logPlay(node?.url)
                    if (node?.type == "photo") {
                        InterstitialAds.showImagesFromUris(
                            itemView.context,
                            list,
                            0,
                            download,
                            batch!!.timelineDataNode,
                            THUMBNAIL_SOURCE_PERS_FEED
                        )
                    } else {
                        InterstitialAds.playVideo(
                            itemView.context,
                            module,
                            list[0],
                            download,
                            null,
                            batch!!.timelineDataNode
                        )
                    }
                } else if (dwStatus == StatusUtil.Status.RUNNING || dwStatus == StatusUtil.Status.PENDING) {
                    // A tap during a download only flips the check box, which also fires the
                    // listener set above.
                    checkBox.isChecked = !checkBox.isChecked
                }
            }
        })
    }

    /**
     * A completed download gets the downloaded label whatever its type; otherwise any type other
     * than "photo", including null, gets the video label.
     */
    fun updateLabel(ret: StatusUtil.Status) {
        if (ret == StatusUtil.Status.COMPLETED) {
            label.setImageResource(R.mipmap.label_downloaded)
        } else if (batch?.timelineDataNode?.type != "photo") {
            label.setImageResource(R.mipmap.label_video)
        } else {
            label.setImageResource(R.mipmap.label_pic)
        }
    }

    fun bindTask(taskVO: DownloadTask2) {
        val url = batch?.timelineDataNode?.url
        if (url.isNullOrEmpty()) {
            return
        }
        // A task whose media info does not match this tile's url is ignored, so the tile never
        // shows another item's state.
        if (!InterstitialAds.matchesMediaInfo(url, taskVO.mediaInfo)) {
            return
        }
        // The matched task is kept on the batch so that a later click reads its status.
        batch?.taskVO = taskVO
        val context = itemView.context
        val ret = InterstitialAds.getDownloadStatus(context, taskVO)
        updateLabel(ret)
        when (ret) {
            StatusUtil.Status.PENDING, StatusUtil.Status.RUNNING -> {
                loading.visibility = View.GONE
                progressRing.visibility = View.VISIBLE
                playIcon.visibility = View.GONE
                checkBox.visibility = View.GONE
                mask.visibility = View.VISIBLE
                label.visibility = View.VISIBLE
                var percent: Double
                if (taskVO.mediaInfo.type == "photo") {
                    // Photo posts report progress as the share of finished links
                    var finishedQty = 0
                    for (link in taskVO.links) {
                        val endCause = link.endCause
                        if (endCause != null && endCause == EndCause.COMPLETED.ordinal) {
                            finishedQty++
                        }
                    }
                    // Example: 2 of 3 links completed gives 66.66, shown as 66; with no links
                    // 0.0/0 is NaN, which toInt turns into 0.
                    percent = finishedQty * 100.0 / taskVO.links.size
                    progressRing.progress = percent.toInt()
                } else {
                    val totalBytes = taskVO.mediaInfo.totalLength
                    // A total of zero or less shows 0 instead of dividing by it.
                    if (totalBytes > 0) {
                        // Multiplying before dividing keeps precision: 512 of 2048 bytes gives
                        // 51200 / 2048 = 25.
                        val p = (taskVO.downloadedBytes * 100 / totalBytes).toInt()
                        progressRing.progress = p
                    } else {
                        progressRing.progress = 0
                    }
                }
            }

            StatusUtil.Status.COMPLETED -> {
                loading.visibility = View.GONE
                progressRing.visibility = View.GONE
                if (taskVO.mediaInfo.type == "photo") {
                    playIcon.visibility = View.GONE
                } else {
                    playIcon.visibility = View.VISIBLE
                }
                checkBox.visibility = View.GONE
                mask.visibility = View.GONE
                label.visibility = View.VISIBLE
            }

            // In selection mode (isShowCheckBox) the check box and mask show and the label hides;
            // otherwise only the label shows.
            StatusUtil.Status.UNKNOWN, StatusUtil.Status.IDLE -> {
                loading.visibility = View.GONE
                progressRing.visibility = View.GONE
                playIcon.visibility = View.GONE
                if (batch != null && batch!!.isShowCheckBox) {
                    checkBox.visibility = View.VISIBLE
                    mask.visibility = View.VISIBLE
                    label.visibility = View.GONE
                } else {
                    checkBox.visibility = View.GONE
                    mask.visibility = View.GONE
                    label.visibility = View.VISIBLE
                }
            }

            else -> Unit
        }
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }
}
