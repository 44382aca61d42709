/*
 * Shows a source's media items as vertically paged fragments, inserting an ad page after every
 * adPeriod items when the ad helper is enabled. The caller stores the data in pendingData before
 * launching, and onCreate reads it back. refreshFragmentList rebuilds the pager list and keeps the
 * viewer on the same media item when ad pages appear or vanish. switchFragment moves playback and
 * the info-change listener to the visible page. refreshLinkInfo then sets the toolbar, extract and
 * remaining-downloads controls from that page's download status. Closing the screen waits for an
 * interstitial ad callback.
 */
package selnevia.instagram.video.downloader.photo.multipreview

import ads.AdLogMessage
import ads.AdManager
import app.ui.EventLogger
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import app.screens.BaseActivity
import com.android.billingclient.api.v_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.liulishuo.okdownload.StatusUtil
import util2.RemoteConfigManager2
import app.databinding.MainBaseBinding
import app.dialog2.MultiPreviewGuideDialog
import app.util2.AnalyticsLogger.LogEventMessage
import app.audio.extract.AudioExtractor
import app.family.FamilyAdView
import app.helpers.AppHelper
import selnevia.instagram.video.downloader.photo.member.VipGuidActivity
import app.download.list.InterstitialAds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger2
import media.extract.ExtractMusicHelper.hasAudioTrack
import app.membership.VipGuideHelper
import app.preview.AdIconVideoFactory
import app.preview.MultiAdvertFragment
import app.preview.MultiItemAdapter
import app.preview.MultiPreviewFragment
import app.preview.PauseFragmentLog
import app.preview.PreviewActionClickListener
import preview.PreviewAdHelper
import app.preview.PreviewDelayedRunnable
import app.preview.PreviewItemSource
import app.preview.PreviewPageAdapter
import app.preview.PreviewPageChangeListener
import app.preview.PreviewUiRunner
import app.preview.PreviewVisibilityRunnable
import app.preview.ResumeFragmentLog
import reward.ads.RewardManager
import screen.ScreenFullClickListener
import app.share.ShareCallback
import app.coroutines.MainThreadRunner
import app.coroutines.setDebouncedClickListener
import app.coroutines.toVisibility

class MultiPreviewActivity : BaseActivity() {

    companion object {
        /**
         * Passes the data through the static pendingData instead of the intent, so it must be set
         * before startActivity; only "from" goes in the extras.
         */
        fun start(activity: Activity, data: PreviewItemSource?, from: String?) {
            val intent = Intent(activity, MultiPreviewActivity::class.java)
            intent.putExtra("from", from)
            pendingData = data
            activity.startActivity(intent)
        }

        /**
         * Shared by every instance and read once in onCreate; when it is null, onCreate finishes
         * the activity at once.
         */
        @JvmField var pendingData: PreviewItemSource? = null
    }

    lateinit var binding: MainBaseBinding
    var pagerAdapter: PreviewPageAdapter? = null
    var initialData: PreviewItemSource? = null
    var fragments: List<Fragment>? = null
    var currentFragment: Fragment? = null
    var adHelper: PreviewAdHelper? = null
    var isShowingAd = false
    var familyAdLoader: FamilyAdView? = null
    var isTipsShowing = false
    @JvmField val handler = Handler(Looper.getMainLooper())

    /**
     * Callback for share and open actions; every outcome is ignored except a missing target app.
     */
    @JvmField val errorListener = object : ShareCallback {
        override fun onSuccess() {}

        override fun onError(e: Exception?) {
            // Checks isFinishing so the Toast is never built with a context that is closing.
            if (e is ActivityNotFoundException) {
                val activity = this@MultiPreviewActivity
                if (!activity.isFinishing) {
                    Toast.makeText(
                        activity,
                        instagram.video.downloader.story.saver.R.string.app_not_found,
                        Toast.LENGTH_SHORT
                    ).also { AppHelper.fixToastOnApi25(it) }
                }
            }
        }
    }

    /**
     * Registered with observeForever, so it is not bound to the lifecycle and onDestroy must
     * remove it. Each reward-state change runs a MultiPreviewRefresher on the main thread.
     */
    val remainObserver: Observer<Boolean> = Observer {
        MainThreadRunner.runOnMainThread(MultiPreviewRefresher(this@MultiPreviewActivity))
    }

    @JvmField var fromSource = "History"

    /**
     * Keyed by mediaInfo.source, so a fragment survives list rebuilds and keeps its state; items
     * with the same source share one fragment instance.
     */
    val fragmentCache = HashMap<String, MultiPreviewFragment>()

    // Ad display frequency: one ad block every N media items.
    var adPeriod = RemoteConfigManager2.getLong("multi_ad_period").toInt()

    var isFirstShow = true
    var adReady = false

    /**
     * Runs when the activity handles a configuration change itself, so fullscreen follows rotation
     * without recreating the screen.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateFullscreen()
    }

    /**
     * Landscape sets FLAG_FULLSCREEN, and any other orientation clears it.
     */
    fun updateFullscreen() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, instagram.video.downloader.story.saver.R.layout.activity_multi_preview)
        updateFullscreen()

        // A missing "from" extra counts as "History", which enables autoplay and hides the
        // remaining-downloads bar.
        fromSource = intent.getStringExtra("from") ?: "History"
        initialData = pendingData
        // This finish() goes through the overridden finish, so even this early exit waits for the
        // interstitial callback.
        if (initialData == null) {
            finish()
            return
        }

        val bundle = Bundle()
        bundle.putString("type", fromSource)
        FirebaseAnalytics.getInstance(this).logEvent(
            "preview_enter", bundle
        )
        Logger2.sink.log(LogEventMessage("preview_enter", bundle))
        // fragments is still null here, so the adapter starts empty until refreshFragmentList
        // fills it.
        this.pagerAdapter = PreviewPageAdapter(this, fragments ?: ArrayList())

        binding.vpMain.setOrientation(ViewPager2.ORIENTATION_VERTICAL)
        binding.vpMain.setAdapter(pagerAdapter)

        val pageRunner = PreviewUiRunner(this)
        // Must be created before refreshFragmentList, which reads adHelper.enabled to decide
        // whether to insert ad pages.
        adHelper = PreviewAdHelper(this@MultiPreviewActivity, true, pageRunner)

        val size = initialData?.getItemCount() ?: 0
        // Passes the item count as defaultIndex, so both the pager position and the data index
        // start as that count.
        refreshFragmentList(size)

        val familyAdView = AdIconVideoFactory(this)
        familyAdLoader = FamilyAdView(this, "ad_icon_gallery_video", binding.familyAd, familyAdView)
        RewardManager.getInstance().stateSubject.observeForever(remainObserver)
        binding.ivBack.setDebouncedClickListener(listener = PreviewActionClickListener(this, 0))
        binding.ivMore.setDebouncedClickListener(listener = PreviewActionClickListener(this, 1))
        binding.ivShare.setDebouncedClickListener(listener = PreviewActionClickListener(this, 2))
        binding.ivScreenFull.setDebouncedClickListener(listener = ScreenFullClickListener.instance)
        binding.ivExtract.setDebouncedClickListener(listener = PreviewActionClickListener(this, 3))
        binding.tvExtractTips.setDebouncedClickListener(listener = PreviewActionClickListener(this, 4))
        binding.vpMain.registerOnPageChangeCallback(PreviewPageChangeListener(this))
        binding.clRemain.setDebouncedClickListener(listener = PreviewActionClickListener(this, 5))
        binding.tvAdd.getPaint().setFlags(8)
        AdManager.previewOpenListener?.invoke()
        Logger2.sink.log(AdLogMessage.instance)
    }


    override fun onResume() {
        super.onResume()
        InterstitialAds.subscribe(this)
        val key = "multi_preview_guide_$fromSource"
        if (fromSource != "HomeTask" && fromSource != "DownloadRecommend"
            && getSharedPreferences("common_sp", 0).getBoolean(key, true)
        ) {
            // The guide shows unless the source is "HomeTask" or "DownloadRecommend", and only
            // while the per-source key in "common_sp" is true or absent.
            v_2.m(MultiPreviewGuideDialog(this, PreviewActionClickListener(this, 6)))
        }
    }

    /**
     * Leaves outState empty and skips super, so no fragment or view state is written to the
     * bundle.
     */
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
    }


    /**
     * Builds the page list as media fragments in data order, with an ad page after every
     * adPeriod-th item when ads are on. For example, adPeriod 3 and 7 items give positions 0–2
     * media, 3 ad, 4–6 media, 7 ad and 8 media.
     */
    fun refreshFragmentList(defaultIndex: Int) {
        val data = initialData ?: return
        val dataList = data.getItems()
        val curShowAd = adHelper?.enabled ?: false
        // With defaultIndex -1 the current pager position is used, and it is mapped to a data
        // index through the old fragment list, since fragments has not been replaced yet.
        val currentItemIndex = if (defaultIndex != -1) defaultIndex else binding.vpMain.getCurrentItem()
        val indexInDataList = if (defaultIndex != -1) defaultIndex else countAdsBefore(currentItemIndex)
        var adNum = 0

        val newFragments = ArrayList<Fragment>()
        for (task in dataList) {
            val url = task.mediaInfo.source
            // Reuses the cached fragment for this source when one exists, so only new items build
            // a MultiPreviewFragment.
            var fragment = fragmentCache[url]
            if (fragment == null) {
                fragment = MultiPreviewFragment(
                    activity = this,
                    taskVO = task,
                    fromTag = fromSource,
                    autoPlay = fromSource == "History" || InterstitialAds.isVip()
                )
                fragmentCache[url] = fragment
            }

            // Every fragment, new or cached, gets the current ad flag, so cached pages follow an
            // ad toggle.
            fragment.refreshFragmentList(curShowAd, -1)
            fragment.isAdShowing = curShowAd
            newFragments.add(fragment)

            // adNum equals the number of media items added so far, so the modulo places an ad
            // after every adPeriod-th item.
            if (curShowAd) {
                adNum++
                if (adNum % adPeriod == 0) {
                    newFragments.add(MultiAdvertFragment())
                }
            }
        }

        fragments = newFragments

        pagerAdapter?.let { adapter ->
            adapter.fragments = fragments!!
            adapter.notifyDataSetChanged()
        }

        var switchToIndex: Int
        // When ads turn on, finds the page whose taskVO matches the data index. In the example
        // above, item 4 lands at position 5, and no match falls back to 0.
        if (!isShowingAd && curShowAd) {
            val linkInfo = dataList.getOrNull(indexInDataList)
            val offset = fragments?.indexOfFirst {
                (it as? MultiPreviewFragment)?.taskVO == linkInfo
            } ?: -1

            switchToIndex = if (offset >= 0) offset else 0
        } else if (isShowingAd && !curShowAd) {
            switchToIndex = indexInDataList
        } else {
            switchToIndex = currentItemIndex
        }

        Logger2.sink.log { "refreshFragmentList: fragmentList.size: ${fragments?.size}" }
        Logger2.sink.log { "refreshFragmentList: defaultIndex: $defaultIndex, curShowAd: $curShowAd, isShowAd: $isShowingAd, currentItemIndex: $currentItemIndex, indexInDataList: $indexInDataList, switchToIndex: $switchToIndex" }
        // Recorded only after the index is chosen, because the branches above compare the old ad
        // state with the new one.
        isShowingAd = curShowAd
        binding.vpMain.setCurrentItem(switchToIndex, false)
        switchFragment(fragments?.getOrNull(switchToIndex))
    }

    val currentMultiFragment: MultiPreviewFragment?
        get() = currentFragment as? MultiPreviewFragment

    /**
     * Pauses the outgoing media page and detaches its listener before the incoming page gets the
     * listener and resumes. Ad pages only load their native ad.
     */
    fun switchFragment(fragment: Fragment?) {
        Logger2.sink.log { "MultiPreviewActivityTT:: refreshCurFragment: fragment: ${fragment?.hashCode() ?: 0}" }
        (currentFragment as? MultiPreviewFragment)?.let { old ->
            Logger2.sink.log(PauseFragmentLog(old))
            old.adapter?.setPlayState(false)
            old.infoChangeListener = null
        }

        (fragment as? MultiPreviewFragment)?.let { new ->
            val listener = infoChangeListener
            Logger2.sink.log(ResumeFragmentLog(new))
            new.infoChangeListener = listener
            new.adapter?.setPlayState(true)
            // Ad rows inside a media page are bound again only once that page is visible.
            new.adapter?.holders?.forEach {
                if (it is MultiItemAdapter.AdViewHolder) {
                    it.bindAd()
                }
            }
        }

        if (fragment is MultiAdvertFragment) {
            fragment.loadNativeAd()
        }

        currentFragment = fragment
        // Runs with fromInit false after every page switch, so the controls always match the new
        // page.
        refreshLinkInfo(false)
    }

    /**
     * Maps a pager position to its index in the media data list by counting
     * the media pages at positions 1..[displayListIndex].
     */
    fun countAdsBefore(displayListIndex: Int): Int {
        // With no list yet, the index is 0. Counting starts at 1 because position 0 always holds a
        // media fragment, so the count in 1..p is that page's 0-based data index.
        val frags = fragments ?: return 0
        var adCount = 0
        for (i in 1..displayListIndex) {
            if (frags.getOrNull(i) is MultiPreviewFragment) {
                adCount ++
            }
        }
        return adCount
    }

    /**
     * fromInit is passed on to PreviewVisibilityRunnable and is not used in this method otherwise.
     */
    fun refreshLinkInfo(fromInit: Boolean) {
        val activeFragment = currentMultiFragment
        val linkInfo = activeFragment?.taskVO
        val status = InterstitialAds.getDownloadStatus(this, linkInfo)
        val isComplete = status == StatusUtil.Status.COMPLETED

        val media = activeFragment?.currentMedia
        Logger2.sink.log { "refreshLinkInfo: curMultiFragment: $activeFragment" }
        Logger2.sink.log { "refreshLinkInfo: linkInfo: $media" }

        // Extract controls depend on the audio track only for a completed video download. The
        // check runs on the IO dispatcher, and its result goes back to the UI thread.
        if (media?.type == "video" && isComplete) {
            val savedUrl = media.localUri
            val callback: (Boolean) -> Unit = { hasAudio ->
                val activity = this@MultiPreviewActivity
                activity.runOnUiThread(PreviewVisibilityRunnable(hasAudio, activity, fromInit))
            }

            // A video with no localUri is treated as having no audio.
            if (savedUrl != null) {
                GlobalScope.launch(Dispatchers.IO) {
                    hasAudioTrack(this@MultiPreviewActivity, savedUrl, callback)
                }
            } else {
                callback(false)
            }
        } else {
            // Cancels the pending hide-tips task so it cannot act after the controls are hidden.
            handler.removeCallbacks(hideTipsTask)
            binding.ivExtract.setVisibility(View.GONE)
            binding.tvExtractTips.setVisibility(View.GONE)
        }

        binding.ivMore.setVisibility((media != null).toVisibility())
        Logger2.sink.log { "MultiPreviewActivityTT:: refreshLinkInfo: ivMore is visibility: ${media != null}" }
        // Share needs a completed download, a non-audio type and a non-empty localUri. With no
        // media, localUri is null, which hides it.
        binding.ivShare.setVisibility(
            (isComplete && media?.type != "audio" && !media?.localUri.isNullOrEmpty()).toVisibility()
        )

        // For non-VIP users outside "History", a page without media gets INVISIBLE rather than
        // GONE, so the bar keeps its space. The background view uses the same test but ignores
        // media.
        binding.clRemain.setVisibility(
            if ((fromSource != "History") && !InterstitialAds.isVip()) {
                if (activeFragment != null && media != null) View.VISIBLE else View.INVISIBLE
            } else {
                View.GONE
            })
        binding.viewRemainBg.setVisibility(((fromSource != "History") && !InterstitialAds.isVip()).toVisibility())
        refreshRemainDownloads()
    }

    fun refreshRemainDownloads() {
        val remainingCount = RewardManager.getInstance().remainingCount
        binding.tvRemain.text =
            getString(instagram.video.downloader.story.saver.R.string.remain_downloads, remainingCount.toString())
    }

    /**
     * The activity closes only inside the interstitial callback, after logging preview_exit and,
     * when VipGuideHelper agrees, opening the VIP page.
     */
    override fun finish() {
        InterstitialAds.showInterstitialAds(
            "parse_complete_int_ad", "playback", { p: Boolean ->
                val currentSource = fromSource
                val bundle = Bundle()
                bundle.putString("type", currentSource)
                FirebaseAnalytics.getInstance(this@MultiPreviewActivity).logEvent(
                    "preview_exit", bundle
                )
                EventLogger.logEvent("preview_exit", bundle, Logger2.sink)
                if (VipGuideHelper.shouldShowInterstitial(p)) {
                    VipGuidActivity.launchVipPage(
                        this@MultiPreviewActivity, "player_back"
                    )
                }
                // Calls the superclass finish so the callback does not re-enter this override.
                super@MultiPreviewActivity.finish()
            }, null
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        familyAdLoader?.clear()
        RewardManager.getInstance().stateSubject.removeObserver(remainObserver)
        // Removes any pending hide-tips task so it cannot run after the activity is destroyed.
        handler.removeCallbacks(hideTipsTask)
    }

    /**
     * The click is logged whenever a media page is current, even when it has no localUri and the
     * method returns. An already-extracted file only shows a Toast; otherwise the tips are hidden
     * and extraction starts for the page's task.
     */
    fun onExtractClick() {
        val activeFragment = currentMultiFragment ?: return
        val bundle = Bundle()
        bundle.putString("type", fromSource)
        FirebaseAnalytics.getInstance(this).logEvent(
            "preview_click_extract", bundle
        )
        Logger2.sink.log(LogEventMessage("preview_click_extract", bundle))
        val mediaPath = activeFragment.currentMedia?.localUri ?: return
        if (AudioExtractor.isExtracted(mediaPath)) {
            if (!isFinishing) {
                Toast.makeText(
                    this,
                    instagram.video.downloader.story.saver.R.string.complete_extract,
                    Toast.LENGTH_SHORT
                ).also { AppHelper.fixToastOnApi25(it) }
            }
        } else {
            binding.tvExtractTips.setVisibility(View.GONE)
            AudioExtractor.startExtract(activeFragment.taskVO)
        }
    }

    /**
     * Handed to each page as it becomes current. It posts to the main handler, so refreshLinkInfo
     * always runs on the main thread, with the reported flag as fromInit.
     */
    var infoChangeListener: (Boolean) -> Unit = { adShowing ->
        handler.post { refreshLinkInfo(adShowing) }
    }

    /**
     * Built when the activity is constructed, so it exists before onCreate; refreshLinkInfo and
     * onDestroy cancel it through the handler.
     */
    @JvmField val hideTipsTask: Runnable = PreviewDelayedRunnable(this, 0)
}
