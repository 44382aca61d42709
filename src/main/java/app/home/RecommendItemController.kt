/*
 * Drives one recommend card. It holds the bound download task and account, maps the task's
 * download status onto the card's views, and routes taps to the preview, the personal screen or a
 * restarted download. updateStatus is the central entry and chooses between showProgress, the
 * completed layout and the failed layout. Each of those paths goes through updatePreview, which
 * for a visible video checks the first local file for an audio track in the background and posts
 * the answer to updateExtractVisibility. showEvent swaps in the batch or personal panel depending
 * on whether an account exists.
 */
package app.home

import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.liulishuo.okdownload.StatusUtil
import com.liulishuo.okdownload.core.cause.EndCause
import selnevia.instagram.video.downloader.photo.account.bean.UserAccount as AccountEvent
import app.coroutines.setDebouncedClickListener
import app.coroutines.toVisibility
import app.data.InsDataRepository
import app.databinding.MediaItemBindingBase
import app.download.DownloadHelper
import task.DownloadTask2
import logging.Logger
import media.download.MediaFileUtils
import media.extract.ExtractMusicHelper
import app.preview.PreviewItemSource
import app.ui.EventLogger
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.downloads.recommend.DownloadRecommendActivity
import selnevia.instagram.video.downloader.photo.multipreview.MultiPreviewActivity
import selnevia.instagram.video.downloader.photo.personal.PersonalActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RecommendItemController(@JvmField val activity: DownloadRecommendActivity, val binding: MediaItemBindingBase) {

    /**
     * The task now bound to the card. TaskBindFunction sets it, and the click handlers below read
     * it, so those handlers do nothing while it is null.
     */
    @JvmField var task: DownloadTask2? = null
    /**
     * The last account passed to showEvent, kept even when null.
     */
    var event: AccountEvent? = null

    /**
     * Panel shown when there is no account. Its callback logs the profile click to both loggers
     * and opens the personal screen for the bound task.
     */
    val personalView = NoLoginHolder(activity) {
        FirebaseAnalytics.getInstance(activity).logEvent("download_recommend_click_profile", null)
        EventLogger.logEvent("download_recommend_click_profile", null, Logger)
        task?.let {
            PersonalActivity.start(activity, ExtractItemsProvider(it), "DownloadRecommend")
        }
    }

    /**
     * Panel shown when an account is present. Its callback logs a batch click and opens the same
     * personal screen for the bound task.
     */
    val batchView = DownloadRecommendController(activity) {
        FirebaseAnalytics.getInstance(activity).logEvent("download_recommend_click_batch", null)
        EventLogger.logEvent("download_recommend_click_batch", null, Logger)
        task?.let {
            PersonalActivity.start(activity, ExtractItemsProvider(it), "DownloadRecommend")
        }
    }

    init {
        // The extract button's action is handled by DownloadActionClickListener, which is given
        // this controller.
        binding.extractImage.setDebouncedClickListener(DownloadActionClickListener(this, 0))

        // The thumbnail, play and share buttons all open the multi-preview for the bound task,
        // each with the debounce value 500.
        binding.picImage.setDebouncedClickListener(500) {
            openMultiPreview(task)
        }

        binding.playImage.setDebouncedClickListener(500) {
            openMultiPreview(task)
        }

        binding.shareImage.setDebouncedClickListener(500) {
            openMultiPreview(task)
        }

        // Tapping the mask logs the same profile event as personalView and opens the personal
        // screen, but only when a task is bound.
        binding.maskView.setDebouncedClickListener(500) {
            task?.let {
                FirebaseAnalytics.getInstance(activity).logEvent("download_recommend_click_profile", null)
                EventLogger.logEvent("download_recommend_click_profile", null, Logger)
                PersonalActivity.start(activity, ExtractItemsProvider(it), "DownloadRecommend")
            }
        }

        binding.downloadAgainImage.setDebouncedClickListener(500) {
            retryDownload()
        }
    }

    /**
     * Shows or hides the share button. The extract button is decided by an audio check only for a
     * visible video; every other case hides it. For example, a photo passed VISIBLE skips straight
     * to updateExtractVisibility(false).
     */
    fun updatePreview(visibility: Int) {
        binding.shareImage.visibility = visibility

        if (visibility == View.VISIBLE) {
            if (task?.mediaInfo?.type == "video") {
                // Result arrives off the main thread, so it is posted back to the main handler
                val onResult: (Boolean) -> Unit = { hasAudioTrack ->
                    App.instance?.mainHandler?.post {
                        updateExtractVisibility(hasAudioTrack)
                    }
                }
                // Records whether the audio check was launched. With no first link or no local
                // URI, false is reported directly on the calling thread.
                var coroutineStarted = false
                task?.links?.getOrNull(0)?.localUri?.let {
                    coroutineStarted = true
                    // The audio probe runs on the IO dispatcher. GlobalScope means the job is not
                    // tied to the activity's lifecycle.
                    GlobalScope.launch(Dispatchers.IO) {
                        ExtractMusicHelper.hasAudioTrack(activity, it, onResult)
                    }
                }

                if (!coroutineStarted) {
                    onResult(false)
                }
                // Returning here stops the trailing updateExtractVisibility(false) from overriding
                // the result that arrives later.
                return
            }
        }

        updateExtractVisibility(false)
    }

    /**
     * Opens the multi-preview with only this task. It does so only when the download is completed
     * and at least one of its local files still exists; otherwise the tap does nothing.
     */
    fun openMultiPreview(task: DownloadTask2?) {
        task ?: return
        if (DownloadHelper.getStatus(task) == StatusUtil.Status.COMPLETED) {
            if (MediaFileUtils.anyFileExists(
                    activity,
                    task.links.mapNotNull { it.localUri })
            ) {
                MultiPreviewActivity.start(
                    activity,
                    ListProvider(
                        arrayListOf(task)
                    ),
                    "DownloadRecommend"
                )
            }
        }
    }

    /**
     * Preview source over a fixed list. createItems returns that list as it is, and loadItems
     * returns false without calling the callback.
     */
    class ListProvider(private val list: ArrayList<DownloadTask2>) : PreviewItemSource() {
        override fun createItems(): List<DownloadTask2> {
            return list
        }

        override fun getItemCount(): Int {
            return 0
        }

        override fun loadItems(callback: (List<DownloadTask2>) -> Unit): Boolean {
            return false
        }
    }

    /**
     * Pending and running show progress, completed depends on whether any local file still exists,
     * and every other status shows the failed layout with the retry icon.
     */
    fun updateStatus(it: DownloadTask2) {
        // Update status
        when (DownloadHelper.getStatus(it)) {
            StatusUtil.Status.PENDING, StatusUtil.Status.RUNNING -> {
                showProgress(it)
            }

            StatusUtil.Status.COMPLETED -> {
                binding.downloadProgress.visibility = View.INVISIBLE
                binding.retryImage.visibility = View.GONE
                // If all of a completed task's files are gone, the card shows the download-again
                // button over the mask, hides the preview and info, and uses the downloading
                // title.
                if (!MediaFileUtils.anyFileExists(activity, it.links.mapNotNull { it.localUri })) {
                    binding.downloadAgainImage.visibility = View.VISIBLE
                    binding.maskView.visibility = View.VISIBLE

                    updatePreview(View.INVISIBLE)

                    binding.completeLabelImage.visibility = View.INVISIBLE
                    binding.infoLayout.visibility = View.GONE
                    binding.titleText.text = activity.getString(R.string.downloading)
                } else {
                    binding.downloadAgainImage.visibility = View.INVISIBLE
                    binding.maskView.visibility = View.INVISIBLE

                    // If the files are present, the preview becomes visible, which also starts the
                    // audio check for videos.
                    updatePreview(View.VISIBLE)
                    binding.completeLabelImage.visibility = View.VISIBLE
                    binding.infoLayout.visibility = View.VISIBLE
                    binding.titleText.text = activity.getString(R.string.download_success)
                }
            }

            else -> {
                binding.downloadProgress.visibility = View.INVISIBLE
                binding.retryImage.visibility = View.VISIBLE
                binding.maskView.visibility = View.INVISIBLE
                binding.downloadAgainImage.visibility = View.INVISIBLE

                updatePreview(View.INVISIBLE)
                binding.completeLabelImage.visibility = View.INVISIBLE

                binding.infoLayout.visibility = View.GONE
                binding.titleText.text = activity.getString(R.string.download_failed)
            }
        }
    }

    /**
     * Puts exactly one panel into contentFrame at full size (-1 is MATCH_PARENT): the batch panel
     * for a non-null account and the personal panel for null. Removing all views first keeps
     * repeated calls from stacking panels.
     */
    fun showEvent(event: AccountEvent?) {
        this.event = event
        val currentAccount = event

        binding.contentFrame.removeAllViews()

        if (currentAccount != null) {
            binding.contentFrame.addView(batchView.binding.root, -1, -1)
        } else {
            binding.contentFrame.addView(personalView.binding.root, -1, -1)
        }
    }

    /**
     * Logs the retry click. Then, only with a bound task, it hides the download-again button and
     * mask, shows the progress bar, and restarts the download under the current session id.
     */
    fun retryDownload() {
        FirebaseAnalytics.getInstance(activity).logEvent("download_recommend_click_try_again", null)
        EventLogger.logEvent("download_recommend_click_try_again", null, Logger)
        task?.let {
            binding.downloadAgainImage.visibility = View.GONE
            binding.maskView.visibility = View.GONE

            binding.downloadProgress.visibility = View.VISIBLE

            DownloadHelper.getInstance(activity).startDownload(it, InsDataRepository.currentSessionId())
        }
    }

    /**
     * Switches the card to the in-progress layout and sets the bar on a 0 to 100 scale.
     */
    fun showProgress(task: DownloadTask2) {
        binding.downloadProgress.visibility = View.VISIBLE
        binding.maskView.visibility = View.INVISIBLE
        binding.retryImage.visibility = View.GONE
        binding.completeLabelImage.visibility = View.INVISIBLE
        binding.downloadAgainImage.visibility = View.INVISIBLE
        binding.infoLayout.visibility = View.GONE
        updatePreview(View.INVISIBLE)

        if (task.mediaInfo.type == "photo") {
            // Photos count finished links. For example, 2 of 3 links with end cause COMPLETED give
            // 66.67, shown as 66. With no links the division gives NaN, which toInt turns into 0.
            val completedSize = task.links.count { it.endCause != null && it.endCause == EndCause.COMPLETED.ordinal }
            val progress = (completedSize * 100.0 / task.links.size)
            binding.downloadProgress.progress = progress.toInt()
        } else {
            // Other types use bytes. For example, 5,000,000 of 20,000,000 gives 25. A total length
            // of zero or below shows 0 and avoids dividing by it.
            if (task.mediaInfo.totalLength > 0L) {
                val progress = ((task.downloadedBytes * 100) / task.mediaInfo.totalLength).toInt()
                binding.downloadProgress.progress = progress
            } else {
                binding.downloadProgress.progress = 0
            }
        }
    }


    /**
     * The extract button and spacer both follow hasAudioTrack. Without a track, the play image
     * gets a 12 dp padding rounded to pixels; at density 2.625, 31.5 + 0.5 gives 32 px.
     */
    fun updateExtractVisibility(hasAudioTrack: Boolean) {
        binding.extractImage.visibility = hasAudioTrack.toVisibility()
        binding.spaceView.visibility = hasAudioTrack.toVisibility()

        val px = if (hasAudioTrack) 0 else (12 * activity.resources.displayMetrics.density + 0.5f).toInt()
        binding.playImage.setPadding(px, px, px, px)
    }
}
