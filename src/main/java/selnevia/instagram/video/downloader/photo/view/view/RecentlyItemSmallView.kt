/*
 * Shows one recent download as a small tile with a thumbnail, a media-type tag, a progress mask,
 * and retry and missing-file icons. bindData stores the activity, task and click callback, picks
 * an image URL, then calls updateStatus. updateStatus derives the running, complete and
 * file-missing flags from TaskStatusHelper and toggles the overlays. updateStatus ignores any task
 * not equal to the bound one, so progress updates must pass the bound task.
 */
package selnevia.instagram.video.downloader.photo.view.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import analytics.EventReporter

import click.ClickUtils

import com.synerix.android.downloads.db.MediaInfoDatabase2
import com.bumptech.glide.Glide
import com.liulishuo.okdownload.StatusUtil
import com.liulishuo.okdownload.core.cause.EndCause

import databinding.RecentDownloadItemSmallLayoutBinding

import downloader.TaskDownloader

import instagram.video.downloader.story.saver.R

import selnevia.instagram.video.downloader.photo.view.activity.MainActivity

import logging.LazyLogger

import network.NetworkStateManager

import params.DownloadParams

import status.TaskStatusHelper

import task.TaskVO

import toast.ToastUtils

class RecentlyItemSmallView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    companion object {
        /**
         * Index of the link info whose URIs feed the thumbnail and the fallback URL.
         */
        const val DEFAULT_POSITION = 0
    }

    val binding =
        RecentDownloadItemSmallLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    var itemClickListener: ((taskVO: TaskVO) -> Unit)? = null
    var taskVO: TaskVO? = null
    private var activity: MainActivity? = null

    /**
     * anchorView only supplies the Context for the toast and the database lookup.
     */
    internal class RestartDownloadAction(
        val view: RecentlyItemSmallView,
        val anchorView: View
    ) : (() -> Unit) {
        override fun invoke() {
            view.taskVO?.let {
                // Only an explicit false blocks the restart; a null network value lets the
                // download start.
                if (NetworkStateManager.getInstance().networkAvailable.value == false) {
                    ToastUtils.showToast(
                        anchorView.context,
                        R.string.please_check_your_network
                    )
                } else {
                    // A task may arrive without link infos, so they are loaded by history id
                    // before downloading.
                    if (it.linkInfos.isNullOrEmpty()) {
                        it.linkInfos = ArrayList()
                        it.linkInfos.addAll(
                            MediaInfoDatabase2.getInstance(anchorView.context).linkInfoDao()
                                .getByHistoryId(it.historyInfo.id)
                        )
                    }
                    // forceUpdate shows the mask and progress at once, before the downloader
                    // reports any status.
                    view.updateStatus(it, true)
                    EventReporter.logEvent("ins_download_restart", null)
                    TaskDownloader.download(it, false, DownloadParams.fromTask(it))
                }
            }
        }
    }

    /**
     * Wraps the log text in a function handed to LazyLogger, so building the string is left to the
     * logger.
     */
    internal class BindDataLogAction(
        val taskVO: TaskVO?
    ) : (() -> Any?) {
        override fun invoke(): String {
            return "bindData: taskVO: $taskVO"
        }
    }

    internal class UpdateInfoLogAction(
        val taskVO: TaskVO,
        val status: StatusUtil.Status?,
        val endCause: Int?,
        val isTaskRunning: Boolean,
        val isTaskComplete: Boolean,
        val isFileNotFound: Boolean
    ) : (() -> Any?) {
        override fun invoke(): String {
            return "updateInfo: isLocalExists: ${taskVO.isLocalExists} status: ${status}, endCause: ${endCause}, isTaskRunning: ${isTaskRunning}, isTaskComplete: ${isTaskComplete}, isFileNotFound: ${isFileNotFound}"
        }
    }

    init {
        // Every click is throttled to 500 ms. The root and the missing-file icon both pass the
        // bound task to itemClickListener and do nothing while no task is bound.
        ClickUtils.setThrottledClick(500, { taskVO?.let { task -> itemClickListener?.invoke(task) } }, binding.root)
        ClickUtils.setThrottledClick(500, { clicked -> RestartDownloadAction(this, clicked).invoke() }, binding.ivRetry)
        ClickUtils.setThrottledClick(500, { taskVO?.let { task -> itemClickListener?.invoke(task) } }, binding.ivDownloadNoFound)
    }

    fun bindData(activity: MainActivity, taskVO: TaskVO?, itemClickListener: (taskVO: TaskVO) -> Unit) {
        LazyLogger.log(BindDataLogAction(taskVO))
        this.activity = activity
        this.taskVO = taskVO
        this.itemClickListener = itemClickListener
        // A null task keeps the tile's space (INVISIBLE, not GONE) and leaves the old image and
        // overlays untouched.
        visibility = if (taskVO == null) View.INVISIBLE else View.VISIBLE
        taskVO?.let { it ->
            val historyInfo = it.historyInfo

            // Any other media type keeps the tag image from the previous binding.
            when (historyInfo.mediaType) {
                "photo" -> {
                    binding.ivTag.setImageResource(R.drawable.ic_label_photo)
                }
                "video" -> {
                    binding.ivTag.setImageResource(R.drawable.ic_label_video)
                }
                "audio" -> {
                    binding.ivTag.setImageResource(R.drawable.ic_label_music)
                }
            }

            // Order of choice: a completed task with a saved local file uses the first link's
            // localUri, otherwise its displayUrl; an empty result falls back to thumbnailUrl, then
            // to the first link's url. E.g. a running task with empty displayUrl and thumbnailUrl
            // loads linkInfos[0].url.
            val loadUrl: String? = if (it.linkInfos.isNotEmpty()) {
                if (TaskStatusHelper.getStatus(it) == StatusUtil.Status.COMPLETED && !it.linkInfos[DEFAULT_POSITION].localUri.isNullOrEmpty()) {
                    it.linkInfos[DEFAULT_POSITION].localUri
                } else {
                    it.linkInfos[DEFAULT_POSITION].displayUrl
                }
            } else null
            var urlToLoad: String? = if (loadUrl.isNullOrEmpty()) {
                historyInfo.thumbnailUrl
            } else {
                loadUrl
            }
            if (urlToLoad.isNullOrEmpty()) {
                urlToLoad = it.linkInfos.getOrNull(DEFAULT_POSITION)?.url
            }

            // Audio tasks use the audio icon as both placeholder and error image. dontAnimate
            // turns off Glide's transition on rebinding.
            Glide.with(binding.ivUrl).load(urlToLoad).placeholder(
                if (it.isAudioType) {
                    R.drawable.ic_default_audio
                } else {
                    R.mipmap.pic_album_cover
                }
            ).error(
                if (it.isAudioType) {
                    R.drawable.ic_default_audio
                } else {
                    R.mipmap.pic_album_cover
                }
            ).dontAnimate().into(binding.ivUrl)
            updateStatus(it, false)
        }
    }

    fun updateStatus(taskVO: TaskVO, forceUpdate: Boolean = false) {
        // A task not equal to the bound one returns here and changes nothing.
        if (this.taskVO == taskVO) {
            binding.root.isEnabled = true
        } else {
            return
        }
        // Stores the passed instance, which may be a newer object equal to the bound one.
        this.taskVO = taskVO
        val status = TaskStatusHelper.getStatus(taskVO)
        val historyInfo = taskVO.historyInfo
        val endCause = historyInfo.endCause
        val isTaskRunning =
            (status == StatusUtil.Status.PENDING || status == StatusUtil.Status.RUNNING) || forceUpdate == true
        val isTaskComplete = status == StatusUtil.Status.COMPLETED
        // A download counted as complete whose local file is gone.
        val isFileNotFound = isTaskComplete && !taskVO.isLocalExists

        LazyLogger.log(
            UpdateInfoLogAction(
                taskVO,
                status,
                endCause,
                isTaskRunning,
                isTaskComplete,
                isFileNotFound
            )
        )

        binding.tvProgress.isVisible = isTaskRunning
        binding.mask.isVisible = isTaskRunning
        if (isTaskRunning) {
            if (taskVO.isProgressUseByte()) {
                // Byte progress: 3,000,000 of 12,000,000 bytes gives "25%". A total of zero or
                // less shows "0%".
                val totalBytes = taskVO.historyInfo.totalSize
                if (totalBytes > 0) {
                    binding.tvProgress.text =
                        ((taskVO.downloadedBytes * 100f / totalBytes).toInt()).toString() + "%"
                } else {
                    binding.tvProgress.text = 0.toString() + "%"
                }
            } else {
                // Link-count progress: 2 of 5 links ended COMPLETED gives "40%". An empty list
                // yields NaN, which toInt turns into "0%".
                binding.tvProgress.text =
                    ((taskVO.linkInfos.count { it.endCause == EndCause.COMPLETED.ordinal } * 100f / taskVO.linkInfos.size).toInt()).toString() + "%"
            }
        }
        // 显示重试
        binding.ivRetry.isVisible = !isTaskRunning && !isTaskComplete

        // 文件无效
        binding.ivDownloadNoFound.isVisible = isFileNotFound

        // Retry shows for any status other than pending, running or completed, including null. A
        // missing file disables root clicks, leaving the missing-file icon as the way to reach the
        // task.
        binding.root.isEnabled = !isFileNotFound
    }
}
