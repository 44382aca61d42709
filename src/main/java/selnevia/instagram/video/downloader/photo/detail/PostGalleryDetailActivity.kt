/*
 * Shows one parsed post as a swipeable media preview with its author, caption, page dots and
 * download state. A caller starts it through Launcher.launch; readIntentExtras then gets the task
 * in one of three ways: from CacheStore, from InterstitialAds.findTaskByUrl, or later through
 * DownloadStore2.latestTask while a collect-id flow or SoldeDex.parseUrl runs. openGallery fills
 * the views once a task is in hand and records it in gallery. Later updates from
 * DownloadStore2.selectedTask are kept only when their source equals completeUrl, and they drive
 * updateDownloadState. The fields preloaded and fromSource decide whether finish shows an
 * interstitial first.
 */
package selnevia.instagram.video.downloader.photo.detail

import ads.AdLogMessage
import ads.AdManager
import app.family.FamilyAdView
import app.album.AlbumPreviewAdapter
import app.album.CollectIdLogMessage
import app.album.GalleryAdIconProvider
import app.album.GalleryClickListener
import app.album.GalleryLoadDataFlow
import app.album.PostTaskObserver
import app.album.ScheduleInsParseLog
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer as LiveDataObserver
import androidx.viewpager2.widget.ViewPager2
import app.screens.BaseActivity
import app.batch.ActivityUpdateObserver
import util2.CacheStore
import app.tasks.DispatchRunnable
import app.coroutines.setDebouncedClickListener
import com.bumptech.glide.Glide
import com.liulishuo.okdownload.StatusUtil
import com.liulishuo.okdownload.core.cause.EndCause
import coroutine.AppScope as BackgroundScope
import kotlinx.coroutines.Dispatchers
import app.databinding.BasePreviewBinding
import app.helpers.AppHelper
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.member.VipGuidActivity
import selnevia.instagram.video.downloader.photo.personal.PersonalActivity
import app.download.list.InterstitialAds
import java.util.Observer
import kotlinx.coroutines.launch
import app.media.select.PersonalItemsSource
import logging.Logger2
import app.data2.MediaInfo
import app.membership.VipGuideHelper
import personal.PersonalBean
import app.observer.ObserverRegistry
import ads.parse.SoldeDex
import app.purchase.PurchaseServiceLocator
import reward.ads.RewardManager
import app.share.ShareCallback
import app.download.DownloadStore2
import task.DownloadTask2
import transform.AvatarTransformation
import app.ads.events.AdErrorFormatter as ActivityState
import app.data2.LinkInfo

open class PostGalleryDetailActivity : BaseActivity() {
    companion object Launcher {
        /**
         * A batch URL holding the story marker at an index above 0 goes to StoryPreviewActivity
         * with only source_url. For example, "x?insaver_add_story" with batch true goes there,
         * while a URL that starts with the marker, or any URL with batch false, opens this
         * activity with all extras.
         */
        fun launch(context: Context, sourceUrl: String, batch: Boolean = false, from: String, collectId: String? = null) {
            Logger2.instance.log(LaunchLogMessage(sourceUrl, batch, from, collectId))
            if (sourceUrl.indexOf("insaver_add_story") > 0 && batch) {
                val intent = Intent(context, StoryPreviewActivity::class.java).apply {
                    putExtra("source_url", sourceUrl)
                }
                context.startActivity(intent)
            } else {
                val intent = Intent(context, PostGalleryDetailActivity::class.java).apply {
                    putExtra("source_url", sourceUrl)
                    putExtra("is_batch", batch)
                    putExtra("from", from)
                    // The collect id extra is added only when it is non-null; readIntentExtras
                    // reads a missing extra as an empty string.
                    collectId?.let { putExtra("collect_id_key", it) }
                }
                context.startActivity(intent)
            }
        }

        /**
         * The log text is formed inside invoke, not when the object is built, so it reflects the
         * values captured at construction.
         */
        class LaunchLogMessage(
            private val sourceUrl: String,
            private val batch: Boolean,
            private val from: String,
            private val collectId: String?,
        ) : () -> Any {
            override fun invoke(): Any {
                return "GalleryTT:: start: sourceUrl: $sourceUrl, batch: $batch, from: $from, collectId: $collectId"
            }
        }
    }

    init {
        // The VIP live data is read during construction, and the value is not stored anywhere.
        PurchaseServiceLocator.getIssueStore().vipLiveData
    }

    /**
     * This is the task on screen. openGallery sets it, and currentPost and openPersonalGallery
     * read it; it stays null until a task arrives.
     */
    var gallery: DownloadTask2? = null
    /**
     * This is the source URL that GalleryDataObserver compares against each selectedTask update.
     * For a cached task it comes from the task's mediaInfo.source, not from the extra.
     */
    var completeUrl: String? = null
    /**
     * This is the page shown first, read from the select_index extra and applied in openGallery
     * without animation.
     */
    var selectIndex = 0
    /**
     * This is true only when the task came out of CacheStore, and it is the only case where finish
     * may show an interstitial.
     */
    var preloaded = false
    var fromSource: String = "link_download"

    /**
     * Full screen depends on orientation, so it is worked out again on each configuration change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyFullScreen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before readIntentExtras, because openGallery and the loading path
        // write to its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_post_gallery_detail)
        applyFullScreen()
        readIntentExtras()
        registerCallbacks()

        // Each view gets its own integer code for GalleryClickListener. This class uses codes 0 to
        // 12 once each, with code 12 going to the pager adapter in openGallery.
        binding?.tvFold?.setDebouncedClickListener(listener = GalleryClickListener(this, 0))
        binding?.ivDownload?.setDebouncedClickListener(listener = GalleryClickListener(this, 4))
        binding?.mask?.setDebouncedClickListener(listener = GalleryClickListener(this, 5))
        // The profile area gets a listener that does nothing.
        binding?.clProfile?.setDebouncedClickListener(listener = View.OnClickListener { })
        binding?.previewTopBar?.binding?.imageView?.setDebouncedClickListener(
            listener = GalleryClickListener(
                this, 6
            )
        )
        binding?.previewTopBar?.binding?.icon1?.setDebouncedClickListener(listener = GalleryClickListener(this, 7))
        binding?.previewTopBar?.binding?.icon2?.setDebouncedClickListener(listener = GalleryClickListener(this, 8))
        binding?.previewTopBar?.binding?.icon5?.setDebouncedClickListener(listener = GalleryClickListener(this, 9))
        binding?.previewTopBar?.binding?.icon3?.setDebouncedClickListener(
            listener = GalleryClickListener(
                this, 10
            )
        )
        binding?.previewTopBar?.binding?.icon4?.setDebouncedClickListener(
            listener = GalleryClickListener(
                this, 11
            )
        )
        binding?.tvAdd?.setDebouncedClickListener(listener = GalleryClickListener(this, 1))

        binding?.tvAdd?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        binding?.ivAvatar?.setDebouncedClickListener(listener = GalleryClickListener(this, 2))
        binding?.tvUserName?.setDebouncedClickListener(listener = GalleryClickListener(this, 3))

        // The icon ad is only created when the top bar's frame exists. onDestroy clears it.
        binding?.previewTopBar?.binding?.frameLayout?.let { frameLayout ->
            adLoader = FamilyAdView(
                this,
                "ad_icon_gallery_image",
                frameLayout,
                GalleryAdIconProvider(this@PostGalleryDetailActivity)
            )
        }
        AdManager.previewOpenListener?.invoke()
        Logger2.instance.log(AdLogMessage.instance)
    }

    var batch = false

    var binding: BasePreviewBinding? = null

    val observer: Observer = ActivityUpdateObserver(this)

    override fun finish() {
        // If no task was preloaded, or the screen was opened from explore or trending, it closes
        // at once. Otherwise the close waits for the interstitial callback, which may first open
        // the VIP page with "player_back".
        if (!preloaded || fromSource == "explore" || fromSource == "trending") {
            super.finish()
            return
        }
        InterstitialAds.showInterstitialAds("parse_complete_int_ad", "playback", { isShow ->
            if (VipGuideHelper.shouldShowInterstitial(isShow)) {
                VipGuidActivity.launchVipPage(this@PostGalleryDetailActivity, "player_back")
            }
            super.finish()
        }, null)
    }

    /**
     * Subclasses may replace this. The observer is registered under key 2, and onDestroy removes
     * it under the same key.
     */
    open fun registerCallbacks() {
        DownloadStore2.selectedTask.observe(this, GalleryDataObserver(this))
        ObserverRegistry.addObserver(2, observer)
    }

    fun applyFullScreen() {
        // Landscape sets the full-screen window flag, and every other orientation clears it.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ObserverRegistry.removeObserver(2, observer)
        adLoader?.clear()
        // This removes the page callback that openGallery registered.
        binding?.vp2AlbumPreview?.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    fun openPersonalGallery() {
        // With no task loaded this does nothing. The loader is handed over through the static
        // PersonalActivity.pendingLoadFactory before the activity starts.
        val album = gallery ?: return
        val factory = GalleryLoadFactory(album)
        PersonalActivity.pendingLoadFactory = factory
        val intent = Intent(this, PersonalActivity::class.java).apply {
            putExtra("from_tag", "OldGallery")
        }
        this.startActivity(intent)
    }

    open fun currentPost(): LinkInfo? {
        val bean = gallery
        val items = bean?.links ?: ArrayList()
        // With no task, the list is empty. When the pager is missing, page 0 is used. Both cases,
        // and any index out of range, give null.
        return items.getOrNull(binding?.vp2AlbumPreview?.currentItem ?: 0)
    }

    override fun onResume() {
        super.onResume()
        InterstitialAds.subscribe(this)
        refreshRemainText()
        // Every resume subscribes to interstitials again and refreshes the remaining-downloads
        // text.
        this.window?.decorView?.systemUiVisibility = 4098
    }

    /**
     * When isLast is true, the last dot is removed first. Then the dot at position gets the
     * selected drawable and the rest get the normal one. For example, three dots with position 1
     * gives dot 1 selected and dots 0 and 2 normal.
     */
    fun updateIndicator(position: Int, isLast: Boolean = false) {
        val currentBinding = binding ?: return
        val layout = currentBinding.llIndicator ?: return
        if (layout.childCount > 0) {
            if (isLast) {
                layout.removeViewAt(layout.childCount - 1)
            }
            val count = layout.childCount
            for (index in 0..count) {
                val child = layout.getChildAt(index)
                if (child is ImageView) {
                    if (index == position) {
                        child.setImageResource(R.drawable.bg_indicator_selected)
                    } else {
                        child.setImageResource(R.drawable.bg_indicator_normal)
                    }
                }
                if (index == count) {
                    return
                }
            }
        }
    }

    val errorListener: ShareCallback = object : ShareCallback {
        override fun onSuccess() {
        }

        // Only ActivityNotFoundException is handled, and only while the activity is not finishing.
        // The toast is passed to AppHelper.fixToastOnApi25, and every other error is ignored.
        override fun onError(e: Exception?) {
            if (e is ActivityNotFoundException) {
                val context: Activity? = this@PostGalleryDetailActivity
                context?.takeIf { !it.isFinishing }?.let {
                    val toast = Toast.makeText(it, R.string.app_not_found, Toast.LENGTH_SHORT)
                    AppHelper.fixToastOnApi25(toast)
                }
            }
        }
    }

    var adLoader: FamilyAdView? = null

    /**
     * Subclasses may override this. The cache entry is removed as it is read, so a preloaded task
     * is used for one opening only.
     */
    open fun readIntentExtras() {
        intent?.let {
            fromSource = it.getStringExtra("from") ?: "link_download"
            selectIndex = it.getIntExtra("select_index", 0)
            this.batch = it.getBooleanExtra("is_batch", false)

            if (it.hasExtra("source_url")) {
                // Without a usable source URL, no task is loaded and the screen keeps its initial
                // state.
                val sourceUrl = it.getStringExtra("source_url") ?: return
                val cachedTask = CacheStore.cache.remove(sourceUrl)
                if (cachedTask is DownloadTask2) {
                    completeUrl = cachedTask.mediaInfo.source
                    openGallery(cachedTask)
                    preloaded = true
                    return
                }
                completeUrl = sourceUrl
                InterstitialAds.findTaskByUrl(sourceUrl)?.let { task ->
                    openGallery(task)
                } ?: run {
                    // This waits for a task for this URL. Until then the loading bar shows, and
                    // the top bar and profile are hidden.
                    DownloadStore2.latestTask.observe(this, PostTaskObserver(sourceUrl, this))
                    binding?.loadingBar?.visibility = View.VISIBLE
                    binding?.previewTopBar?.binding?.rootLayout?.visibility = View.GONE
                    binding?.clProfile?.visibility = View.GONE
                    // A missing collect id becomes empty, which selects the SoldeDex path below.
                    val collectId = intent?.getStringExtra("collect_id_key") ?: ""
                    Logger2.instance.log(CollectIdLogMessage(collectId))
                    if (collectId.isNotEmpty()) {
                        // A non-empty collect id loads data through GalleryLoadDataFlow on the IO
                        // dispatcher. Otherwise SoldeDex.parseUrl is called with isUserAction
                        // false.
                        BackgroundScope.launch(
                            Dispatchers.IO,
                            block = { GalleryLoadDataFlow(collectId, this@PostGalleryDetailActivity, sourceUrl).run() }
                        )
                    } else {
                        Logger2.instance.log(ScheduleInsParseLog)
                        SoldeDex.parseUrl(
                            url = sourceUrl,
                            isUserAction = false,
                            from = intent?.getStringExtra("from") ?: "link_download"
                        )
                    }
                    return
                }
            }
        }
    }

    /**
     * Any change in scroll state sets dragged, so the next page selection fires the preview ad
     * listener and log once and then resets the flag. The first page is set in openGallery before
     * this callback is registered, so it is not reported here.
     */
    val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        private var dragged = false

        override fun onPageSelected(position: Int) {
            onPageSwitched(position)
            updateIndicator(position)
            if (dragged) {
                dragged = false
                AdManager.previewOpenListener?.invoke()
                Logger2.instance.log(AdLogMessage.instance)
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
            dragged = true
        }
    }

    object RemainTextLogMessage : () -> Any {
        override fun invoke(): Any {
            return "GalleryTT:: updateRemainText: =========>updateRemainText"
        }
    }

    /**
     * This works like errorListener but uses a different message string and holds the activity
     * explicitly.
     */
    class AppNotFoundListener(private val activity: PostGalleryDetailActivity) : ShareCallback {
        override fun onSuccess() {
        }

        override fun onError(exception: Exception?) {
            if (exception is ActivityNotFoundException) {
                activity.takeIf { !it.isFinishing }?.let {
                    val toast = Toast.makeText(it, R.string.instagram_app_not_found, Toast.LENGTH_SHORT)
                    AppHelper.fixToastOnApi25(toast)
                }
            }
        }
    }

    fun openGallery(bean: DownloadTask2) {
        // Nothing happens once the activity is destroyed, so a late task cannot touch dead views.
        if (ActivityState.isDestroyed(this)) return
        this.gallery = bean
        binding?.loadingBar?.visibility = View.GONE
        updateDownloadState(bean)
        // Explore and trending sources build the adapter with isShowFamily false.
        val isShowFamily = !(fromSource == "explore" || fromSource == "trending")
        val adapter = AlbumPreviewAdapter(bean, isShowFamily)
        // With state saving off, the pager does not restore its own page, which leaves selectIndex
        // to decide the page shown.
        binding?.vp2AlbumPreview?.isSaveEnabled = false
        binding?.vp2AlbumPreview?.adapter = adapter
        binding?.vp2AlbumPreview?.setCurrentItem(selectIndex, false)
        binding?.vp2AlbumPreview?.registerOnPageChangeCallback(pageChangeCallback)
        adapter.clickListener = GalleryClickListener(this, 12)
        // With four links, onPageChanged(3) builds four dots. A single link leaves no dots.
        if (bean.links.size > 1) {
            onPageChanged(bean.links.size - 1)
        } else {
            binding?.llIndicator?.removeAllViews()
        }
        // An empty or null profile URL hides the avatar, but Glide is still asked to load it.
        binding?.ivAvatar?.visibility = if (bean.mediaInfo.profilePicUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding?.ivAvatar?.let {
            Glide.with(this).load(bean.mediaInfo.profilePicUrl).transform(AvatarTransformation()).into(it)
        }
        binding?.tvUserName?.text = bean.mediaInfo.username
        binding?.tvDesc?.text = bean.mediaInfo.caption
        // If tvDesc is missing, the method returns here without posting the runnable.
        binding?.tvDesc?.post(DispatchRunnable(binding?.tvDesc ?: return, this))
    }

    // Rebuilds the page indicator dots, selecting the first one.
    open fun onPageChanged(position: Int) {
        binding?.llIndicator?.removeAllViews()
        for (index in 0..position) {
            val imageView = ImageView(this)
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // A 10dp left margin becomes pixels rounded down after adding 0.5. At density 2.0 this
            // gives 20.5, so 20px, and at density 3.0 it gives 30px.
            layoutParams.setMargins((10 * resources.displayMetrics.density + 0.5f).toInt(), 0, 0, 0)
            imageView.layoutParams = layoutParams
            if (index == 0) {
                imageView.setImageResource(R.drawable.bg_indicator_selected)
            } else {
                imageView.setImageResource(R.drawable.bg_indicator_normal)
            }
            binding?.llIndicator?.addView(imageView)
            if (index == position) {
                return
            }
        }
    }

    class GalleryLoadFactory(private val download: DownloadTask2) : PersonalItemsSource() {
        /**
         * This always yields exactly one PersonalBean, built from the task's mediaInfo, however
         * many links the task has.
         */
        override fun loadItems(): List<PersonalBean> {
            val dataList = ArrayList<PersonalBean>()
            dataList.add(fromMediaInfo(download.mediaInfo))
            return dataList
        }
    }

    fun setDownloadButtonVisible(isVisible: Boolean) {
        binding?.ivDownload?.visibility = if (isVisible) View.VISIBLE else View.GONE
        Logger2.instance.log(DownloadButtonLogMessage(isVisible, this))

        // The remaining-count area follows the button only for non-VIP users in batch mode. For a
        // VIP, or outside batch mode, it stays hidden.
        if (!InterstitialAds.isVip() && batch) {
            binding?.clRemain?.visibility = if (!isVisible) View.GONE else View.VISIBLE
        } else {
            binding?.clRemain?.visibility = View.GONE
        }
    }

    open fun updateDownloadState(bean: DownloadTask2?) {
        val status = InterstitialAds.getDownloadStatus(this, bean)
        // COMPLETED shows the top bar and hides the download button. PENDING and RUNNING hide the
        // top bar and show progress. Any other status shows the download button.
        when (status) {
            StatusUtil.Status.COMPLETED -> {
                binding?.previewTopBar?.binding?.rootLayout?.visibility = View.VISIBLE
                binding?.clProfile?.visibility = View.VISIBLE

                val iconView = binding?.previewTopBar?.binding?.imageView ?: binding?.previewTopBar?.binding?.imageView
                iconView?.visibility = View.VISIBLE

                setDownloadButtonVisible(false)
                binding?.tvDesc?.post(DispatchRunnable(binding?.tvDesc ?: return, this))
            }

            StatusUtil.Status.PENDING, StatusUtil.Status.RUNNING -> {
                binding?.previewTopBar?.binding?.rootLayout?.visibility = View.GONE
                binding?.progressBar?.visibility = View.VISIBLE
                if (binding?.progressBar?.visibility == View.GONE) {
                    return
                }

                setDownloadButtonVisible(false)
                bean?.let {
                    // Photo progress is the share of links whose endCause equals the COMPLETED
                    // ordinal. For example, 3 of 4 gives 75.
                    if (it.mediaInfo.type == "photo") {
                        var completed = 0
                        it.links.forEach { item ->
                            if (item.endCause == EndCause.COMPLETED.ordinal) {
                                completed++
                            }
                        }
                        val progress = completed * 100.0 / it.links.size
                        binding?.progressBar?.progress = progress.toInt()
                    } else {
                        // Progress for other types is bytes downloaded over mediaInfo.totalLength.
                        // For example, 512 of 2048 gives 25, and a total of 0 or less shows 0.
                        val total = it.mediaInfo.totalLength
                        if (total > 0) {
                            val average = (it.downloadedBytes * 100 / total).toInt()
                            binding?.progressBar?.progress = average

                        } else {
                            binding?.progressBar?.progress = 0
                        }
                    }
                }
            }

            else -> {
                binding?.previewTopBar?.binding?.rootLayout?.visibility = View.GONE
                binding?.clProfile?.visibility = View.VISIBLE

                val iconView = binding?.previewTopBar?.binding?.imageView ?: binding?.previewTopBar?.binding?.imageView
                iconView?.visibility = View.VISIBLE

                setDownloadButtonVisible(true)
            }
        }
    }

    /**
     * This is a hook for subclasses. It runs on each page selection before the dots are updated,
     * and does nothing here.
     */
    open fun onPageSwitched(position: Int) {}

    class DownloadButtonLogMessage(
        private val isShow: Boolean,
        private val activity: PostGalleryDetailActivity,
    ) : () -> Any {
        override fun invoke(): Any {
            // The clRemain visibility is read when the message is invoked, not when it is created.
            return "GalleryTT:: showDownloadButton: isShow: $isShow, visibility: ${activity.binding?.clRemain?.visibility}, isBatch: ${activity.batch}"
        }
    }

    class GalleryDataObserver(private val activity: PostGalleryDetailActivity) : LiveDataObserver<DownloadTask2?> {
        override fun onChanged(value: DownloadTask2?) {
            val bean = value
            Logger2.instance
                .log(CompleteUrlLogMessage(activity, bean))
            // Updates for other URLs are ignored. A null value matches only while completeUrl is
            // also null, and then null is passed on.
            if (bean?.mediaInfo?.source == activity.completeUrl) {
                activity.updateDownloadState(bean)
            }
        }
    }

    class CompleteUrlLogMessage(
        private val activity: PostGalleryDetailActivity,
        private val task: DownloadTask2?,
    ) : () -> Any {
        override fun invoke(): Any {
            return "GalleryTT:: observer: ==============>complete url: ${activity.completeUrl}, source: ${task?.mediaInfo?.source}"
        }
    }

    /**
     * This wraps refreshRemainText as a function that takes no arguments.
     */
    class RemainTextRefreshTask(private val activity: PostGalleryDetailActivity) : () -> Unit {
        override fun invoke() {
            activity.refreshRemainText()
        }
    }

    /**
     * This is identical in behavior to RemainTextRefreshTask.
     */
    class RemainTextRefreshAction(private val activity: PostGalleryDetailActivity) : () -> Unit {
        override fun invoke() {
            activity.refreshRemainText()
        }
    }

    fun refreshRemainText() {
        Logger2.instance.log(RemainTextLogMessage)
        // The count from RewardManager is turned into text and put into the remain_downloads
        // string.
        val remaining = RewardManager.getInstance().remainingCount.toString()
        binding?.tvRemain?.text = getString(R.string.remain_downloads, remaining)
    }
}
