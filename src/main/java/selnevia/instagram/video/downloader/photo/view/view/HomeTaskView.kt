/*
 * A collapsible home-screen card that shows one download task with its thumbnail, avatar, username
 * and the controls that fit its download status. bindData picks the visible controls from the
 * status and from whether the downloaded files still exist. It hands running downloads to
 * bindProgress and finished ones to setShareVisibility, which checks off the main thread whether
 * the video has an audio track. setOpenState drives one shared ValueAnimator whose values feed
 * setProgress, and getRemainHeight derives the visible height from that same progress. Taps arrive
 * through debounced listeners at onClick, which acts on the current task by view id.
 */
package selnevia.instagram.video.downloader.photo.view.view

import app.download.list.InterstitialAds
import app.ui.EventLogger.logEvent as logAnalyticsEvent
import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import media.extract.ExtractMusicHelper
import app.coroutines.setDebouncedClickListener
import com.android.billingclient.api.v_2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.firebase.analytics.FirebaseAnalytics
import com.liulishuo.okdownload.StatusUtil
import com.liulishuo.okdownload.core.cause.EndCause
import app.databinding.RingProgressBaseBinding
import app.dialog2.DeleteDialog
import app.download.DownloadHelper
import app.audio.extract.AudioExtractor
import app.clicks.ClickHandler
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.data.ShareInfoUtils
import selnevia.instagram.video.downloader.photo.multipreview.MultiPreviewActivity
import selnevia.instagram.video.downloader.photo.personal.PersonalActivity
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity
import instagram.video.downloader.story.saver.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import util2.ActionListener
import logging.Logger
import media.download.MediaFileUtils
import personal.PersonalBean
import app.media.select.PersonalItemsSource
import app.rating.RatingItemsState
import app.download2.AppRepositories
import app.data.InsDataRepository
import app.share.ShareCallback
import app.share.ShareUtils
import task.DownloadTask2
import java.util.Locale

class HomeTaskView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs),
    View.OnClickListener {
    private val binding = RingProgressBaseBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * True means progress is 0, so the card is fully shown; false means it is slid down to the bar
     * and up-button footer.
     */
    private var isOpen = false
    /**
     * The task currently shown; bindData compares the incoming task with it to decide whether to
     * reset the extract tip and reopen the card.
     */
    var task: DownloadTask2? = null
    /**
     * Kept so that a new open or close transition can cancel one still running.
     */
    private var progressAnimator: ValueAnimator? = null
    private var taskHeight = 0
    private var barHeight = 0
    private var footerHeight = 0
    /**
     * Last applied collapse fraction, from 0 (open) to 1 (collapsed).
     */
    private var progress = 0f
    /**
     * Called on every setProgress, including each animation frame, so the owner can re-read
     * getRemainHeight.
     */
    var progressListener: (() -> Unit)? = null

    /**
     * Stops the extract tip from reappearing after the user tapped extract; reset only when a task
     * with a different media source is bound.
     */
    private var extractClicked = false

    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * Progress is stored before the listener runs, so a listener that calls getRemainHeight
     * already sees the new value. Example at density 2 and value 0.5: translationY 70, bar height
     * 15 and footer height 35 pixels.
     */
    private fun setProgress(value: Float) {
        progress = value
        progressListener?.invoke()
        translationY = taskHeight * value

        val viewBarLayoutParams = binding.viewBar.layoutParams
        // The layout params are assigned back because changing their height alone does not trigger
        // a new layout.
        viewBarLayoutParams?.let {
            it.height = (barHeight * value).toInt()
            Logger.log { "setProgress: viewBarLayoutParams.height: ${(barHeight * value).toInt()}" }
            binding.viewBar.layoutParams = it
        }

        val footerLayoutParams = binding.clBtnUp.layoutParams
        footerLayoutParams?.let {
            it.height = (footerHeight * value).toInt()
            binding.clBtnUp.layoutParams = it
        }
    }

    init {
        // The forced call below ignores this value, so every new card starts collapsed until
        // bindData opens it.
        isOpen = true
        // dp to px
        taskHeight = (context.resources.displayMetrics.density * 70.0f + 0.5f).toInt()
        // Adding 0.5 before truncating rounds to the nearest pixel; at density 2.625, 70 dp gives
        // 183.75 + 0.5, which becomes 184.
        barHeight = (context.resources.displayMetrics.density * 15.0f + 0.5f).toInt()
        footerHeight = (context.resources.displayMetrics.density * 35.0f + 0.5f).toInt()
        // All these views dispatch to onClick, and repeated taps within 500 ms are dropped; the
        // retry icon gets its own handler in bindData.
        binding.ivPic.setDebouncedClickListener(500, this)
        binding.ivDownloadAgain.setDebouncedClickListener(500, this)
        binding.ivShare.setDebouncedClickListener(500, this)
        binding.mask.setDebouncedClickListener(500, this)
        binding.ivMore.setDebouncedClickListener(500, this)
        binding.clProfile.setDebouncedClickListener(500, this)
        binding.ivExtract.setDebouncedClickListener(500, this)
        binding.tvExtractTips.setDebouncedClickListener(500, this)
        binding.ivBtnUp.setDebouncedClickListener(500, this)

        // For right-to-left locales the footer uses a mirrored background and the username aligns
        // to the end.
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            binding.clBtnUp.setBackgroundResource(R.drawable.home_bg_task_up_rtl)
            binding.tvUsername.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        }
        setOpenState(isToOpen = false, isAnim = false, isForce = true)
    }

    /**
     * Example at density 2 (task 140, bar 30 pixels): progress 0 gives 140, progress 1 gives 30,
     * and 0.5 gives 140 - 70 + 15 = 85. A card that is not VISIBLE reports 0.
     */
    fun getRemainHeight(): Int {
        if (visibility == VISIBLE) {
            return taskHeight - (progress * taskHeight).toInt() + (progress * barHeight).toInt()
        }
        return 0
    }

    fun bindData(t: DownloadTask2) {
        // On the first bind task is null, so the source comparison differs unless the new source
        // is itself null.
        if (t.mediaInfo.source != task?.mediaInfo?.source) {
            extractClicked = false
        }

        // Uses equality, so rebinding the same task on each progress update does not reopen a card
        // the user collapsed.
        if (task != t) {
            Logger.log { "bindData: setOpenState" }
            setOpenState(isToOpen = true, isAnim = true, isForce = false)
        }

        task = t
        when (DownloadHelper.getStatus(t)) {
            StatusUtil.Status.COMPLETED -> {
                binding.progressBar.visibility = INVISIBLE
                binding.ivRetry.visibility = GONE
                // Gathers the local URIs of all links and skips links that have none yet.
                val f = ArrayList<String>().apply {
                    addAll(t.links.mapNotNullTo(ArrayList<String>()) { it.localUri })
                }
                // If any downloaded file is still on disk, play and share are offered; otherwise
                // the files are treated as gone and the download-again overlay is shown.
                if (MediaFileUtils.anyFileExists(context, f)) {
                    binding.ivDownloadAgain.visibility = INVISIBLE
                    binding.mask.visibility = INVISIBLE
                    setShareVisibility(VISIBLE)
                    binding.ivPlay.visibility = VISIBLE
                } else {
                    binding.ivDownloadAgain.visibility = VISIBLE
                    binding.mask.visibility = VISIBLE
                    setShareVisibility(INVISIBLE)
                    binding.ivPlay.visibility = INVISIBLE
                }
            }

            StatusUtil.Status.PENDING,
            StatusUtil.Status.RUNNING -> {
                bindProgress(t)
            }

            else -> {
                binding.progressBar.visibility = INVISIBLE
                binding.ivRetry.visibility = VISIBLE
                binding.mask.visibility = INVISIBLE
                binding.ivDownloadAgain.visibility = INVISIBLE
                setShareVisibility(INVISIBLE)
                binding.ivPlay.visibility = INVISIBLE
            }
        }

        binding.tvUsername.text = t.mediaInfo.username
        // Any type other than "video" gets the picture label.
        binding.ivLabel.setImageResource(if (t.mediaInfo.type == "video") R.mipmap.label_video else R.mipmap.label_pic)
        val thumbnail = t.mediaInfo.thumbnail
        // The thumbnail is center-cropped with 6 dp rounded corners; a null or empty URL falls
        // back to the default image.
        if (!thumbnail.isNullOrEmpty()) {
            Glide.with(binding.ivPic).load(thumbnail).transform(
                CenterCrop(),
                RoundedCorners((context.resources.displayMetrics.density * 6.0f + 0.5f).toInt())
            ).into(binding.ivPic)
        } else {
            binding.ivPic.setImageResource(R.mipmap.ic_trending_thumbnail_default)
        }
        Glide.with(binding.ivProfile).load(t.mediaInfo.profilePicUrl)
            .placeholder(R.mipmap.ic_avatar_default)
            .into(binding.ivProfile)

        // The retry handler is recreated on each bind so it always holds the task just shown.
        binding.ivRetry.setDebouncedClickListener(ClickHandler(t, this))
    }

    // Opens the personal page of the task's user.
    fun openPersonal() {
        task?.mediaInfo?.username?.takeIf { it.isNotEmpty() }?.let { username ->
            val activity = context as? MainActivity ?: return
            PersonalActivity.start(activity, object : PersonalItemsSource() {
                // The bound user comes first, followed by each profile from the download list
                // whose user name differs from it. Task fields are read again when the list is
                // loaded.
                override fun loadItems(): List<PersonalBean> {
                    val items = ArrayList<PersonalBean>()
                    val bean = PersonalBean(
                        username, task?.mediaInfo?.userId, task?.mediaInfo?.profilePicUrl
                    )
                    items.add(bean)
                    InterstitialAds.downloadListLiveData.value?.forEach {
                        if (it.userName != bean.userName) {
                            items.add(fromUserProfile(it))
                        }
                    }
                    return items
                }
            }, "HomeTask")
        }
    }

    /**
     * Without isForce, a request for the state the card already has is ignored. With isAnim false
     * the card jumps straight to the end value.
     */
    fun setOpenState(isToOpen: Boolean, isAnim: Boolean, isForce: Boolean) {
        Logger.log { "setOpenState: isOpen: $isOpen, isToOpen: $isToOpen, isAnim: $isAnim, isForce: $isForce" }
        if (!isForce && isOpen == isToOpen) {
            return
        }
        isOpen = isToOpen
        // Opening runs progress from 1 to 0 and closing runs it from 0 to 1.
        val start = if (isToOpen) 1F else 0F
        val end = if (isToOpen) 0F else 1F
        Logger.log { "setOpenState: onEnd: start: $start, end: $end" }

        if (isAnim) {
            // Android's cancel also fires the old animator's end listener, which snaps to its
            // target before the new animation starts.
            if (progressAnimator?.isRunning == true) {
                progressAnimator?.cancel()
            }
            progressAnimator = ValueAnimator.ofFloat(start, end).apply {
                // Opening takes 200 ms and closing 250 ms, both accelerating.
                duration = if (isToOpen) 200L else 250L
                interpolator = AccelerateInterpolator()
                addUpdateListener { anim ->
                    val value = anim.animatedValue as Float
                    setProgress(value)
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        // Setting the exact end value guards against the last frame landing short
                        // of it.
                        setProgress(end)
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                start()
            }
        } else {
            setProgress(end)
        }
        // The extract tip is hidden as the card collapses.
        if (!isToOpen) {
            binding.tvExtractTips.visibility = GONE
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivPic -> {
                // The preview opens only for a completed task whose files still exist. If they are
                // gone, rebinding switches the card to the download-again state.
                if (DownloadHelper.getStatus(task) == StatusUtil.Status.COMPLETED) {
                    val f = task?.links?.mapNotNull { it.localUri }
                    if (MediaFileUtils.anyFileExists(context, f)) {
                        val viewContext = v?.context
                        val bundle = Bundle().apply {
                            putString("from", "home")
                        }
                        if (viewContext != null) {
                            // The same play event is sent to Firebase and to the app's own event
                            // log.
                            FirebaseAnalytics.getInstance(viewContext).logEvent("action_video_play", bundle)
                            logAnalyticsEvent("action_video_play", bundle, Logger)
                        }
                        task?.let {
                            val tasks = arrayListOf(it)
                            val activity = context as? Activity
                            if (activity != null) {
                                MultiPreviewActivity.start(activity, RatingItemsState(tasks), "HomeTask")
                            }
                        }
                    } else {
                        task?.let { bindData(it) }
                    }
                }
            }

            R.id.ivClose -> {
                // The deletion runs only once the user confirms in the dialog, and it runs off the
                // main thread in GlobalScope.
                val listener = object : ActionListener {
                    override fun onAction() {
                        GlobalScope.launch {
                            task?.let {
                                DownloadHelper.getInstance(context).deleteDownloadTask(it)
                            }
                        }
                    }
                }
                v_2.m(DeleteDialog(context, listener))
            }

            R.id.ivDownloadAgain, R.id.mask -> {
                // The controls switch to the progress state at once, before the download reports
                // any status, and the task restarts with the current session id.
                task?.also {
                    binding.ivDownloadAgain.visibility = GONE
                    binding.mask.visibility = GONE
                    binding.progressBar.visibility = VISIBLE
                    val viewContext = v?.context ?: return
                    DownloadHelper.getInstance(viewContext).startDownload(
                        it,
                        InsDataRepository.currentSessionId()
                    )
                }
            }

            // The footer's up button expands the card, and the tap is logged only when the
            // application instance exists.
            R.id.ivBtnUp -> {
                val app = App.instance
                if (app != null) {
                    FirebaseAnalytics.getInstance(app).logEvent("home_click_task_up_btn", null)
                    logAnalyticsEvent("home_click_task_up_btn", null, Logger)
                }
                setOpenState(isToOpen = true, isAnim = true, isForce = false)
            }

            R.id.ivShare -> {
                val eventContext: Context? = context
                val bundle = Bundle().apply {
                    putString("from", "HOME")
                    putString("to", "MORE")
                }
                if (eventContext != null) {
                    FirebaseAnalytics.getInstance(eventContext).logEvent("sharePost_click", bundle)
                    logAnalyticsEvent("sharePost_click", bundle, Logger)
                }
                // A share request is built from the current task; if none is returned, nothing is
                // shared.
                val shareRequest =
                    ShareInfoUtils.createShareRequestFromTask(context, task, true)
                shareRequest?.let { request ->
                    request.chooser = true
                    ShareUtils.share(context, request, object : ShareCallback {
                        override fun onSuccess() {}

                        override fun onError(e: Exception?) {
                            // Only a missing target app is reported, and only when the context is
                            // not a finishing activity.
                            if (e is ActivityNotFoundException) {
                                val toastContext: Context? = context
                                if (toastContext != null &&
                                    (toastContext !is Activity || !toastContext.isFinishing)
                                ) {
                                    Toast.makeText(toastContext, R.string.app_not_found, Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                    })
                }
            }

            R.id.ivRepost -> {
                val eventContext: Context? = context
                val bundle = Bundle().apply {
                    putString("from", "HOME")
                }
                if (eventContext != null) {
                    FirebaseAnalytics.getInstance(eventContext).logEvent("repost_click", bundle)
                    logAnalyticsEvent("repost_click", bundle, Logger)
                }
                val shareRequest =
                    ShareInfoUtils.createShareRequestFromTask(context, task, true)
                shareRequest?.let { request ->
                    request.packageName = "com.instagram.android"
                    ShareUtils.share(context, request, object : ShareCallback {
                        override fun onSuccess() {}

                        override fun onError(e: Exception?) {
                            if (e is ActivityNotFoundException) {
                                val toastContext: Context? = context
                                if (toastContext != null &&
                                    (toastContext !is Activity || !toastContext.isFinishing)
                                ) {
                                    Toast.makeText(toastContext, R.string.app_not_found, Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                    })
                }
            }

            R.id.ivExtract, R.id.tvExtractTips -> {
                // Once set, the tip stays hidden on later setShareVisibility calls until a task
                // with another source is bound.
                extractClicked = true
                binding.tvExtractTips.visibility = GONE
                val viewContext = v?.context
                val bundle = Bundle().apply {
                    putString("from", "home")
                }
                if (viewContext != null) {
                    FirebaseAnalytics.getInstance(viewContext).logEvent("click_extraction_button", bundle)
                    logAnalyticsEvent("click_extraction_button", bundle, Logger)
                }
                // An already extracted task only gets a toast; otherwise extraction starts for the
                // current task.
                if (AudioExtractor.isTaskExtracted(task)) {
                    val toastContext = v?.context
                    if (toastContext != null && (toastContext !is Activity || !toastContext.isFinishing)) {
                        Toast.makeText(toastContext, R.string.complete_extract, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    AudioExtractor.startExtract(task)
                    binding.tvExtractTips.visibility = GONE
                }
            }

            R.id.clProfile -> {
                openPersonal()
            }

            // Logs the tap, then opens the user's personal page, like the profile area does.
            R.id.ivMore -> {
                val eventContext: Context? = context
                if (eventContext != null) {
                    FirebaseAnalytics.getInstance(eventContext).logEvent("postDown_click", null)
                    logAnalyticsEvent("postDown_click", null, Logger)
                }
                openPersonal()
                val state = AppRepositories.getVisitHomeStore()
                // The visit is published through LiveData and saved in the "common_sp" preferences
                // under "visit_home_task_more".
                state.visitHomeTaskMoreLiveData.postValue(true)
                state.context.getSharedPreferences("common_sp", Context.MODE_PRIVATE).edit()
                    .putBoolean("visit_home_task_more", true)
                    .apply()
            }
        }
    }

    /**
     * The extract button and tip can appear only when share is shown for a video. The audio check
     * reads the first link's local file.
     */
    fun setShareVisibility(visibility: Int) {
        binding.ivShare.visibility = visibility
        if (visibility == View.VISIBLE && task?.mediaInfo?.type == "video") {
            val path = task?.links?.getOrNull(0)?.localUri
            val onResult: (Boolean) -> Unit = { hasAudio ->
                App.instance?.mainHandler?.post {
                    binding.ivExtract.visibility = if (hasAudio) View.VISIBLE else View.GONE
                    binding.tvExtractTips.visibility = if (hasAudio && !extractClicked) View.VISIBLE else View.GONE
                }
            }
            if (path != null) {
                GlobalScope.launch(Dispatchers.IO) {
                    ExtractMusicHelper.hasAudioTrack(context, path, onResult)
                }
            } else {
                // Without a local path the video counts as having no audio, and the result still
                // goes through the main-thread post.
                onResult.invoke(false)
            }
        } else {
            binding.ivExtract.visibility = View.GONE
            binding.tvExtractTips.visibility = View.GONE
        }
    }

    /**
     * Puts the card in the running state by showing only the progress bar, then sets its
     * percentage.
     */
    fun bindProgress(task: DownloadTask2) {
        binding.progressBar.visibility = VISIBLE
        binding.mask.visibility = INVISIBLE
        binding.ivRetry.visibility = GONE
        binding.ivPlay.visibility = INVISIBLE
        binding.ivDownloadAgain.visibility = INVISIBLE
        setShareVisibility(INVISIBLE)
        // Photo progress counts finished links: with 3 links and 2 completed, 66.67 becomes 66. An
        // empty link list gives 0.0 / 0, which is NaN, and toInt turns that into 0.
        if (task.mediaInfo.type == "photo") {
            val done = task.links.count {
                it.endCause == EndCause.COMPLETED.ordinal
            }
            val f = (done * 100.0) / task.links.size
            binding.progressBar.progress = f.toInt()
        } else {
            // Video progress uses bytes: 512 downloaded of 2048 gives 25. An unknown or zero total
            // length shows 0.
            val total = task.mediaInfo.totalLength
            if (total > 0) {
                val v = (task.downloadedBytes * 100 / total).toInt()
                binding.progressBar.progress = v
            } else {
                binding.progressBar.progress = 0
            }
        }
    }
}
