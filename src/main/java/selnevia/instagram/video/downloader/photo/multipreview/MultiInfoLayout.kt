/*
 * A FrameLayout that holds the info panel under a multi-item preview: a foldable caption, the time
 * bar, position, duration and fullscreen widgets that a StyledPlayerControlView is bound to, and
 * download progress. The panel's clRoot visibility depends on both isFold and showVideoInfo, so
 * updateFoldState and setPlayControlVisibility each recompute it from both. bindPlayControlView
 * detaches the previous control view before it wires these widgets into the new one, then
 * reapplies the stored visibility. updateDownloadStatus switches between the progress ring, the
 * download button and the completed state, and when pendingReload is set it prepares the video
 * holders again once the download completes.
 */
package selnevia.instagram.video.downloader.photo.multipreview

import app.ui.EventLogger
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.google.android.exoplayer2.Player
import com.google.firebase.analytics.FirebaseAnalytics
import com.liulishuo.okdownload.StatusUtil
import com.liulishuo.okdownload.core.cause.EndCause
import app.download.DownloadHelper
import app.coroutines.setDebouncedClickListener
import app.coroutines.toVisibility
import app.databinding.PlayerControlBinding
import selnevia.instagram.video.downloader.photo.personal.PersonalActivity
import selnevia.instagram.video.downloader.photo.playcontrol.StyledPlayerControlView
import task.DownloadTask2
import logging.Logger
import personal.PersonalBean
import app.preview.MultiItemAdapter
import app.preview.MultiPreviewFragment
import app.preview.SwitchToLocalPlayLog
import app.media.select.PersonalItemsSource

class MultiInfoLayout(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {

    /**
     * Every assignment, including the toggle wired up in init, runs updateFoldState, so the
     * caption line limit and the panel visibility always follow this value.
     */
    var isFold = true
        set(v) {
            field = v
            updateFoldState()
        }

    val binding: PlayerControlBinding =
        PlayerControlBinding.inflate(LayoutInflater.from(context), this, true)

    var type: String = "History"

    /**
     * When true, the next COMPLETED status prepares every video holder again and then clears this
     * flag, so the reload happens only once.
     */
    var pendingReload: Boolean = false

    /**
     * Adding 0.5f before toInt rounds to the nearest pixel: at density 2.625, 252 × 2.625 = 661.5,
     * plus 0.5 is 662.
     */
    init {
        // 252dp converted to pixels
        binding.scrollContent.setMaxHeight(
            (context.resources.displayMetrics.density * 252f + 0.5f).toInt())
        binding.ivPrev.setDebouncedClickListener {
            isFold = !isFold
        }
    }

    var playerControlView: StyledPlayerControlView? = null
    /**
     * This is the last value given to setPlayControlVisibility; bindPlayControlView passes it back
     * in so a newly bound control view keeps the same visibility.
     */
    var showVideoInfo = false

    fun updateFoldState() {
        if (isFold) {
            binding.ivPrev.isSelected = true
            binding.tvPosition.maxLines = 2
        } else {
            binding.ivPrev.isSelected = false
            binding.tvPosition.maxLines = 100
        }
        Logger.d {
            "updateFold: ${hashCode()}, isFold: $isFold, isShowVideoInfo: $showVideoInfo"
        }
        // The panel shows only when the caption is folded and video info is requested, so
        // unfolding hides it.
        binding.clRoot.visibility = (isFold && showVideoInfo).toVisibility()
    }

    fun setPlayControlVisibility(isShow: Boolean) {
        // With no control view or no player this counts as paused, so the fullscreen button then
        // follows isShow alone.
        val isInPause =
            playerControlView?.player?.let { it.playbackState == Player.STATE_IDLE || it.playbackState == Player.STATE_ENDED || !it.playWhenReady }
                ?: true
        Logger.d { "setPlayControlVisibility: ${hashCode()}, isFold: $isFold, isShow: $isShow, isInPause: $isInPause" }
        showVideoInfo = isShow
        binding.clRoot.visibility = (isFold && showVideoInfo).toVisibility()
        binding.ivFullscreen.visibility = (isShow && isInPause).toVisibility()
        binding.viewDivider.visibility = isShow.toVisibility()
    }

    fun updateDownloadStatus(
        previewFragment: MultiPreviewFragment,
        task: DownloadTask2,
        isForce: Boolean,
    ) {
        val state = DownloadHelper.getStatus(task)
        // isForce shows the progress UI even when the task is neither pending nor running.
        if (isForce || state == StatusUtil.Status.PENDING || state == StatusUtil.Status.RUNNING) {
            Logger.d {
                "updateDownloadStatus: running, state: $state"
            }
            binding.ivNext.isVisible = false
            binding.progressRing.isVisible = true
            val total = task.mediaInfo.totalLength
            if (task.mediaInfo.type == "photo") {
                val completedCount =
                    task.links.count { it.endCause == EndCause.COMPLETED.ordinal }
                // Photo progress counts finished links rather than bytes: 3 of 4 completed gives
                // 75.0. An empty links list gives NaN, which toInt turns into 0.
                val progressValue = (completedCount * 100.0) / task.links.size
                binding.progressRing.progress = progressValue.toInt()
            } else if (total > 0) {
                // Multiplying before dividing keeps the integer result useful: 512 of 2048 bytes
                // gives 51200 / 2048 = 25.
                binding.progressRing.progress = (task.downloadedBytes * 100 / total).toInt()
            } else {
                binding.progressRing.progress = 0
            }
            previewFragment.infoChangeListener?.invoke(false)
        } else if (state == StatusUtil.Status.COMPLETED) {
            Logger.d {
                "updateDownloadStatus: COMPLETED"
            }
            binding.btnDownload.isVisible = false
            // The listener gets true only when a reload to local playback is about to happen.
            previewFragment.infoChangeListener?.invoke(pendingReload)

            if (pendingReload) {
                previewFragment.adapter?.let { adapter ->
                    val autoPlay = previewFragment.infoChangeListener != null
                    Logger.d(SwitchToLocalPlayLog)
                    for (holder in adapter.holders) {
                        if (holder is MultiItemAdapter.VideoViewHolder) {
                            holder.preparePlayer()
                            // Of the prepared video holders, only the currently selected one
                            // starts playing.
                            if (autoPlay && holder.itemPosition == adapter.selectedIndex) {
                                holder.play(true)
                            }
                        }
                    }
                }
                pendingReload = false
            }
        } else {
            Logger.d {
                "updateDownloadStatus: other, state: $state"
            }
            binding.btnDownload.isVisible = true
            binding.ivNext.isVisible = true
            binding.progressRing.isVisible = false
            previewFragment.infoChangeListener?.invoke(false)
        }
    }

    fun bindPlayControlView(controlView: StyledPlayerControlView?) {
        Logger.d {
            "registerPlayerControlView: controlView: $controlView"
        }
        // Before binding the new view, the old one is paused, loses its listener and its view
        // references, and is refreshed so it no longer drives this layout's widgets.
        playerControlView?.let { old ->
            Log.d(
                "StyledPlayerControlViewTT",
                "${old.hashCode()}, unregisterTimeBarDuration: "
            )
            old.player?.pause()
            old.timeBar?.removeListener(old.componentListener)
            old.fullscreenButton?.setOnClickListener(null)
            old.fullscreenButton = null
            old.timeBar = null
            old.positionView = null
            old.durationView = null
            old.updateAll()
        }
        playerControlView = controlView
        controlView?.let { itPlayer ->
            binding.run {
                val timeBar = timeBar
                val tvTitle = tvTitle
                val duration = tvDuration
                val fullscreen = ivFullscreen
                Log.d(
                    "StyledPlayerControlViewTT",
                    "${playerControlView.hashCode()}, registerTimeBarDuration: "
                )
                itPlayer.timeBar = timeBar
                // The time bar reports seeks through the control view's componentListener, which
                // bindPlayControlView removes again when this view is replaced.
                itPlayer.timeBar?.addListener(itPlayer.componentListener)
                itPlayer.positionView = tvTitle
                itPlayer.durationView = duration
                itPlayer.fullscreenButton = fullscreen
                fullscreen.setOnClickListener(itPlayer.componentListener)

                itPlayer.updateAll()
            }
        }
        // This reapplies visibility because the new player's pause state can change whether the
        // fullscreen button shows.
        setPlayControlVisibility(showVideoInfo)
    }
    companion object {
        const val ZERO = 0
    }
    fun openPersonalPage(task: DownloadTask2, activity: MultiPreviewActivity) {
        // Opening the personal page from a personal-type preview does nothing.
        if (type == "Personal") return

        val bundle = Bundle().apply {
            putString("type", type)
        }
        context?.let {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(it)
            firebaseAnalytics.logEvent("preview_click_user_head", bundle)
            EventLogger.logEvent("preview_click_user_head", bundle, Logger)
        }
        // 启动个人页面
        PersonalActivity.start(
            activity,
            object : PersonalItemsSource() {
                // PersonalActivity calls this to build its list: the current task's item comes
                // first.
                override fun loadItems(): List<PersonalBean> {
                    val items = mutableListOf<PersonalBean>()
                    // 当前条目放第一个
                    val currentItem = fromMediaInfo(task.mediaInfo)
                    items.add(currentItem)
                    // 加入 activity 中的其他条目
                    val others = activity.initialData?.items
                    others?.forEach { bean ->
                        // 跳过与当前条目用户名相同的条目
                        if (bean.mediaInfo.username != currentItem.userName) {
                            items.add(fromMediaInfo(bean.mediaInfo))
                        }
                    }
                    return items
                }
            },
            "MultiPreview"
        )
    }
}
