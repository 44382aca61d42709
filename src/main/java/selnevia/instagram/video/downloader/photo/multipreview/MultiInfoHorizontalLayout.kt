/*
 * A horizontal overlay for a multi-item preview that inflates a data-bound layout with top and
 * bottom bars, play controls, a time bar and a download area. updateDownloadStatus reads a task's
 * state from the download status helper. It then switches the download area between a download
 * button, a percentage progress display and hidden, and reports each outcome through the
 * delegate's onStatusChanged. setPlayControlVisibility moves the bars together with the play
 * controls, which also depend on whether the shared player control view is paused.
 */
package selnevia.instagram.video.downloader.photo.multipreview

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.liulishuo.okdownload.StatusUtil
import com.liulishuo.okdownload.core.cause.EndCause

import databinding.LayoutMultiHorizontalInfoBinding

import download.DownloadStatusHelper

import file.FileChecker

import instagram.video.downloader.story.saver.R

import selnevia.instagram.video.downloader.photo.playcontrol.StyledPlayerControlView

import logging.Logger

import preview.ControlVisibilityListener
import preview.DownloadProgressMessage

import task.TaskModelInfo

import util.VisibilityUtils

class MultiInfoHorizontalLayout @JvmOverloads constructor(context: Context, attr: AttributeSet?) :
    FrameLayout(context, attr, 0) {

    val binding: LayoutMultiHorizontalInfoBinding

    var previewActivity: MultiPreviewActivity? = null
    var tabName: String = "History"

    var playControlView: StyledPlayerControlView? = null
    var isPlayControlShown = false
    var isActive = true

    private val handler = Handler(Looper.getMainLooper())
    /**
     * When run, it flips the bars to the opposite of their current shown state. The handler posts
     * it on the main thread, where views may be touched.
     */
    private val hideRunnable = Runnable {
        setPlayControlVisibility(!isPlayControlShown)
    }

    var currVisibility = GONE
    var currIsAlreadyExtract = false

    /**
     * Set while an extract action waits for the download to finish. The COMPLETED branch runs the
     * action once and then clears the flag.
     */
    var isExtractPending = false

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.layout_multi_horizontal_info, this, true
        )

        // The time bar only displays progress: the scrubber is transparent and disabled, so it
        // cannot be dragged.
        binding.timeBar.apply {
            setScrubberColor(Color.TRANSPARENT)
            setPlayedColor(Color.parseColor("#CCFFFFFF"))
            setUnplayedColor(Color.parseColor("#33FFFFFF"))
            setBufferedColor(Color.parseColor("#33FFFFFF"))
            scrubberEnabled = false
        }

        // Lets the listener react when the play-control layout changes visibility.
        val observer = ControlVisibilityListener(this)
        binding.playControlLayout.setVisibilityListener(observer)

        currVisibility = GONE
    }

    fun setTopBottomVisible(visible: Boolean) {
        // Uses GONE, so the bars give up their layout space, unlike the INVISIBLE used in
        // setPlayControlVisibility.
        binding.clHorizontalTop.setVisibility(if (visible) VISIBLE else GONE)
        binding.clHorizontalBottom.setVisibility(if (visible) VISIBLE else GONE)
    }


    fun updateDownloadStatus(previewDelegate: MultiPreviewDelegate, taskModelInfo: TaskModelInfo, alreadyExist: Boolean) {

        val state = DownloadStatusHelper.getStatus(context, taskModelInfo)
        // alreadyExist forces the progress display even when the state is neither pending nor
        // running.
        if (alreadyExist || state == StatusUtil.Status.PENDING || state == StatusUtil.Status.RUNNING) {
            Logger.log { "updateDownloadStatus: running, state: $state" }
            binding.ivDownload.setVisibility(GONE)
            binding.progressBar.setVisibility(VISIBLE)
            binding.tvProgress.setVisibility(VISIBLE)

            Logger.log(DownloadProgressMessage(taskModelInfo))
            // Photo progress counts completed links. For example, 2 of 3 completed gives 2*100.0/3
            // = 66.67, shown as 66%. With no links, 0/0 yields NaN, which toInt turns into 0.
            if (taskModelInfo.record.type == "photo") {
                val sum = taskModelInfo.linkInfos.sumOf {
                    if (it.endCause == EndCause.COMPLETED.ordinal) 1 else 0
                }
                val progress = (sum * 100.0 / taskModelInfo.linkInfos.size).toInt()
                binding.progressBar.setProgress(progress)
                binding.tvProgress.text = String.format("%d%%", progress)
            } else {
                // Byte-based progress, for example 512 of 2048 bytes gives 25%. It is guarded so a
                // zero or unknown total size shows 0% instead of dividing by zero.
                val progress = if (taskModelInfo.record.totalSize > 0L) {
                    (taskModelInfo.downloadedSize * 100 / taskModelInfo.record.totalSize).toInt()
                } else {
                    0
                }
                binding.progressBar.setProgress(progress)
                binding.tvProgress.text = String.format("%d%%", progress)
            }
            // While the download is in progress, the delegate is always told false.
            previewDelegate.onStatusChanged?.invoke(false)
        } else if (state == StatusUtil.Status.COMPLETED) {
            // if file no exist, update UI as none exist state
            if (!FileChecker.isFileMissing(context, taskModelInfo)) {
                Logger.log { "updateDownloadStatus: COMPLETED" }
                // The file is confirmed present, so the whole download area is hidden.
                binding.downloadLayout.setVisibility(GONE)

                // The delegate is told whether a pending action is about to run. The flag is
                // cleared afterwards so the action runs only once.
                previewDelegate.onStatusChanged?.invoke(isExtractPending)
                if (isExtractPending) {
                    previewDelegate.runPendingAction()
                    isExtractPending = false
                }
            } else {
                Logger.log { "updateDownloadStatus: other, state: $state" }
                binding.downloadLayout.setVisibility(VISIBLE)
                binding.ivDownload.setVisibility(VISIBLE)
                binding.progressBar.setVisibility(GONE)
                binding.tvProgress.setVisibility(GONE)
                previewDelegate.onStatusChanged?.invoke(false)
            }
        } else {
            Logger.log { "updateDownloadStatus: other, state: $state" }
            binding.downloadLayout.setVisibility(VISIBLE)
            binding.ivDownload.setVisibility(VISIBLE)
            binding.progressBar.setVisibility(GONE)
            binding.tvProgress.setVisibility(GONE)
            previewDelegate.onStatusChanged?.invoke(false)
        }
    }

    /**
     * @param show true 显示 false 隐藏
     */
    fun setPlayControlVisibility(show: Boolean) {
        // With no player control view attached, the player counts as paused.
        val isInPause = playControlView?.isInPause()?:true
        Logger.log { "setPlayControlVisibility: ${hashCode()}, isShow: $show, isInPause: $isInPause" }
        isPlayControlShown = show
        binding.clHorizontalTop.setVisibility(if (show) VISIBLE else INVISIBLE)
        binding.clHorizontalBottom.setVisibility(if (show) VISIBLE else INVISIBLE)

        // The controls show only when requested and the player is paused. During playback, only
        // the bars appear.
        val isVisible = show && isInPause
        binding.playControlLayout.setVisibility(VisibilityUtils.toVisibility(isVisible))
    }
}
