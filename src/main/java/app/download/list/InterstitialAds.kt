/*
 * Decides whether interstitial ads may show and answers the download-list lookups that the ad and
 * browser code relies on. Ad gating combines entitlement from PurchaseServiceLocator.issueStore,
 * AdvertState.isDownloadStart and the reward-ad status. showInterstitialAds then builds an
 * InterstitialLoader with a frequency from getShowFrequency and the registry last passed to
 * subscribe. Download lookups read a snapshot of DownloadStore.taskListLiveData first and fall
 * back to MediaInfoDatabase2, using matchesMediaInfo as the shared URL comparison. All state lives
 * in this singleton, so a loader only receives a registry set by an earlier subscribe call.
 */
package app.download.list

import ads.interstitial.AdManager
import ads.interstitial.AdvertState
import ads.interstitial.InterstitialLoader
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import com.synerix.android.downloads.db.MediaInfoDatabase2
import com.liulishuo.okdownload.StatusUtil.Status
import util2.RemoteConfigManager2 as RemoteConfigManager
import app.data2.MediaInfo
import app.download.DownloadHelper
import app.download.DownloadStore2 as DownloadStore
import selnevia.instagram.video.downloader.photo.App
import logging.Logger
import media.download.MediaFileUtils
import app.ins.model.InsUserProfile
import premium.PremiumCallbacks
import app.purchase.PurchaseServiceLocator
import reward.ads.RewardAdStatus
import app.screens.DestroyListenerRegistry
import task.DownloadTask2 as DownloadTask
import app.util2.UrlNormalizer
import java.io.File
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

object InterstitialAds {
    /**
     * Holds the most recent loader; a new show request closes this loader's progress dialog and
     * cancels its dismiss callback before replacing it.
     */
    private var pendingTask: InterstitialLoader? = null
    var isInitialized: Boolean = false
    /**
     * Holds the registry from the last subscribe call and hands it to every loader created
     * afterwards; it is null until then.
     */
    private var activity:DestroyListenerRegistry?=null

    val isRunning = AtomicBoolean(false)
    val premiumLiveData = PurchaseServiceLocator.issueStore.entitlementLive
    /**
     * Takes whichever value its most recently changed source produced, so the two flags are never
     * combined: the entitlement flag when entitlement changes, the download-start flag when
     * AdvertState changes.
     */
    private val isVipDownload = MediatorLiveData<Boolean>().apply {
        addSource(PurchaseServiceLocator.issueStore.entitlementLive) {
            Logger.d { "isVipDownload: isVip: $it" }
            value = PurchaseServiceLocator.issueStore.isEntitled()
        }
        addSource(AdvertState.isDownloadStartLiveData) {
            Logger.d { "isVipDownload: isDownloadStart: $it" }
            value = AdvertState.isDownloadStart
        }
    }
    /**
     * Builds at most eight distinct user profiles from the task list, in list order.
     */
    val downloadListLiveData = DownloadStore.taskListLiveData.map {
        val result = ArrayList<InsUserProfile>()
        for (t in it) {
            // The cap is checked before adding, so the result never exceeds eight entries.
            if (result.size == 8) {
                break
            }
            // Tasks without a username are skipped and do not count toward the cap.
            val username: String = t.mediaInfo.username ?: continue
            // Only the first task for each username supplies the profile; later tasks for the same
            // user are ignored.
            val find = result.find { item -> item.userName == username }
            if (find == null) {
                val bean = InsUserProfile().apply {
                    profilePicUrl = t.mediaInfo.profilePicUrl
                    ownerId = t.mediaInfo.userId
                    profilePicUrl = t.mediaInfo.profilePicUrl
                    userName = t.mediaInfo.username
                    fullName = t.mediaInfo.fullName
                }
                result.add(bean)
            }
        }
        result
    }

    /**
     * Searches a copy of the current in-memory list and returns null when no list has been set,
     * without touching the database.
     */
    fun findTaskByUrl(url: String): DownloadTask? {
        return DownloadStore.taskListLiveData.value?.toList()?.find {
            matchesMediaInfo(url, it.mediaInfo)
        }
    }

    fun getShowFrequency(entrance: String): Long {
        return when (entrance) {
            "parser" -> {
                // A zero or negative remote value falls back to 60, so 0 or -5 both yield 60.
                RemoteConfigManager.getLong("interstitial_parse_ad_show_frequency")
                    .takeIf { it > 0 } ?: 60L
            }

            "enter_download" -> {
                RemoteConfigManager.getLong("interstitial_history_ad_show_frequency")
                    .takeIf { it > 0 } ?: 60L
            }

            "browser" -> {
                // The browser entrance shares the parser key.
                RemoteConfigManager.getLong("interstitial_parse_ad_show_frequency")
                    .takeIf { it > 0 } ?: 60L
            }

            "playback" -> {
                RemoteConfigManager.getLong("interstitial_play_ad_show_frequency")
                    .takeIf { it > 0 } ?: 60L
            }

            else -> {
                RemoteConfigManager.getLong("interstitial_ad_show_frequency")
                    .takeIf { it > 0 } ?: 60L
            }
        }
    }


    /**
     * Only a PENDING status without a network error is reported as UNKNOWN. PENDING with
     * networkError true stays PENDING, and every other status passes through. A null task also
     * turns PENDING into UNKNOWN, because null != true.
     */
    fun getDownloadStatus(context: Context, downloadTask: DownloadTask?): Status {
        val status = DownloadHelper.getStatus(downloadTask)
        return if (status == Status.PENDING && downloadTask?.networkError != true
        ) {
            Status.UNKNOWN
        } else {
            status
        }
    }



    /**
     * Checks memory first, then the database, and returns null for an empty url or a null context.
     */
    fun loadTaskFromDb(context: Context?, url: String?): DownloadTask? {
        if (url.isNullOrEmpty() || context == null) {
            return null
        }
        findTaskByUrl(url)?.let {
            return it
        }
        // Looks up the task row by its source URL, loads link records by the same URL and attaches
        // them to a new DownloadTask. With no task row the result is null, even if link rows
        // exist.
        MediaInfoDatabase2.getInstance(context).taskDao().findBySource(url)
            ?.let { mediaInfo ->
                MediaInfoDatabase2.getInstance(context).mediaInfoDao()
                    .findByUrl(url)
                    .let { linkInfoList ->
                        return DownloadTask(mediaInfo).apply {
                            links.addAll(linkInfoList)
                        }
                    }
            }
        return null
    }


    /**
     * Reports whether any in-memory task has a link whose file name matches url's and whose local
     * file still exists.
     */
    fun isDownloadUrl(context: Context, url: String): Boolean {
        var tempUrl = url
        if (!TextUtils.isEmpty(url)) {
            val index = url.lastIndexOf("?") //去除查询参数
            val lastSeparator = url.lastIndexOf(File.separator)
            if (lastSeparator == -1) {
                if (index != -1) tempUrl = url.substring(0, index)
            } else {
                if (index == -1) {
                    tempUrl = url.substring(lastSeparator + 1)
                } else if (lastSeparator < index) {
                    tempUrl = url.substring(lastSeparator + 1, index)
                } else {
                    tempUrl = url.substring(lastSeparator + 1)
                }
            }
        }
        val result = DownloadStore.taskListLiveData.value?.toList()?.find { t ->
            var isFind = false
            for (linkInfo in t.links) {
                // Each link URL is reduced the same way, so both sides are compared by file name.
                var comparisonUrl = linkInfo.url
                if (!TextUtils.isEmpty(comparisonUrl)) {
                    val index = linkInfo.url!!.lastIndexOf("?") //去除查询参数
                    val lastSeparator = comparisonUrl!!.lastIndexOf(File.separator)
                    if (lastSeparator == -1) {
                        if (index != -1) comparisonUrl = comparisonUrl.substring(0, index)
                    } else {
                        if (index == -1) {
                            comparisonUrl = comparisonUrl.substring(lastSeparator + 1)
                        } else if (lastSeparator < index) {
                            comparisonUrl = comparisonUrl.substring(lastSeparator + 1, index)
                        } else {
                            comparisonUrl = comparisonUrl.substring(lastSeparator + 1)
                        }
                    }
                }

                if (TextUtils.equals(comparisonUrl, tempUrl)) {
                    // the first link with a matching name decides whether the task counts as found
                    isFind = MediaFileUtils.fileExists(context, linkInfo.localUri)
                    Logger.d { "Browser:: isDownloadUrl: isFind: $isFind, " }
                    break
                }
            }
            // A task whose name matches but whose file is missing is not found, and the search
            // moves on to the next task.
            isFind
        }
        return (result != null)
    }

    /**
     * 先从 Task 下载列表和 MediaInfoBean 数据库中检查是否重复
     * @param mUrl        原始 URL
     * @return            是否重复
     */
    fun checkDuplicate(mUrl: String): Boolean {
        // A match in the in-memory list returns true before any database work.
        if (findTaskByUrl(mUrl) != null) return true
        val isEmpty =
            DownloadStore.taskListLiveData.value.isNullOrEmpty()
        // The database is scanned only when the in-memory list is null or empty, and this path
        // needs App.instance to be non-null. A non-empty list without a match returns false
        // without reading the database.
        if (isEmpty) run {
            MediaInfoDatabase2.getInstance(App.instance!!)
                .taskDao()
                .getAll()
                .forEach {
                    if (matchesMediaInfo(mUrl, it)) {
                        Logger.d { "SoldeDex:: hasDuplicateInDb: heckDuplicates find: ${it.source} = $mUrl" }
                        return true
                    }
                }
        }
        return false
    }

    fun matchesMediaInfo(
        url: String,
        mediaInfo: MediaInfo,
    ): Boolean {
        // Only records with from equal to 0 can match; any other value returns false before URLs
        // are compared.
        if (mediaInfo.from != 0) return false
        val source: String = mediaInfo.source
        // Exact equality short-circuits; otherwise both sides are normalized by
        // UrlNormalizer.normalizeInstagramUrl and then compared.
        return url == source || UrlNormalizer.normalizeInstagramUrl(url) ==
            UrlNormalizer.normalizeInstagramUrl(source)
    }


    fun isVip(): Boolean =
        PurchaseServiceLocator.issueStore.isEntitled()

    /** A user without premium is offered premium before the Instagram login. */
    val isLoginRequired: Boolean get() = !isVip()

    fun isAdAllowed(): Boolean {
        // Returns false only for a non-entitled user once a download has started; entitled users
        // always get true.
        return !(!isVip() && AdvertState.isDownloadStart)
    }

    /**
     * Stores the registry for later loaders; passing null clears it.
     */
    fun subscribe(activity: DestroyListenerRegistry?) {
        Logger.d { "subscribeIntAd: activity: $activity" }

        this.activity = activity

    }

    fun showInterstitialAds(
        mAdPosId: String,
        mEntrance: String,
        function: ((Boolean) -> Unit)? = null,
        onFailure: ((Boolean) -> Unit)? = null
    ) {
        var isShow = false
        Logger.d { "Advert:: onChanged: showIntAd 插屏 :::: $mAdPosId}" }
        // Entitled users trigger the premium callback here, and the condition below then blocks
        // the ad.
        if (isVip()) {
            PremiumCallbacks.onPremium?.invoke()
            Logger.d { "App is premium, stop show ad!" }
        }
        // Requires a non-empty position id and no entitlement. For a non-entitled user
        // !isAdAllowed() reduces to AdvertState.isDownloadStart, so "playback" and
        // "enter_download" pass only after a download has started; other entrances pass
        // regardless.
        if (mAdPosId.length != 0 && !isVip() && (!(mEntrance == "playback" || mEntrance == "enter_download") || !isAdAllowed())) {
            // An active reward status suppresses parse_complete_int_ad and the playback and
            // download entrances, while other positions still show.
            if ((mAdPosId == "parse_complete_int_ad" ||
                    mEntrance == "playback" || mEntrance == "enter_download") && RewardAdStatus.statusLiveData.value == true
            ) {
                Logger.d {
                    "Advert:: onChanged: init ad show  ad failed ! vip = ${PurchaseServiceLocator.issueStore.isEntitled()} , removead = ${RewardAdStatus.statusLiveData.value == true}"
                }
            } else if (mAdPosId == "parse_complete_int_ad") {

                // The parse-complete ad is held back while the app-open ad is on screen.
                if (AdManager.getAd("app_open_ad_id")?.isShowing() == true) {
                    Logger.d { "$AdManager.PARENT_TAG:: onChanged: 开屏广告正在展示，不展示解析插屏" }
                } else {
                    isShow = true
                }

            } else {
                isShow = true
            }

        } else {
            Logger.d { "Advert:: showInterstitialAds: isPremium or some ad in isPremiumOrNoDownload" }
        }

        // Every rejected request calls both callbacks with false before returning, so a caller
        // that passes both gets two notifications.
        if (!isShow) {
            function?.invoke(false)
            onFailure?.invoke(false)
            return
        }
        Logger.d { "Advert:: showInterstitialAds: show !!" }
        // Cleans up the previous loader's dialog and dismiss callback so neither lingers or fires
        // after the loader is replaced.
        pendingTask?.apply {
            progressDialog?.dismissSafely()
            App.instance?.mainHandler?.removeCallbacks(dismissRunnable)
            App.instance?.mainHandler?.removeCallbacks(dismissRunnable)
        }
        // The new loader receives the entrance frequency and the subscribed registry, and it
        // replaces pendingTask whatever state the previous loader was in.
        pendingTask = InterstitialLoader(
            mAdPosId,
            mEntrance,
            getShowFrequency(mEntrance),
            activity,
            function,
            onFailure
        )
    }

}
