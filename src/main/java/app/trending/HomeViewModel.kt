/*
 * Loads a trending list from a JSON string in remote config and checks each entry's first content
 * URL over the network, with at most five requests at once. It drops the entries that fail and
 * publishes the list only when ten or more survive, each marked with whether its download is
 * complete. The same view model combines download store streams into currentTask and showTaskView,
 * derives guideVisible from saved media state, and forwards account events into pendingEvent.
 * Observers registered with observeForever in init are removed in onCleared. lastRawLinks, guarded
 * by synchronized on the view model, lets a repeated load of an unchanged string stop early.
 */
package app.trending

import androidx.core.os.bundleOf
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import app.account.AccountManager
import selnevia.instagram.video.downloader.photo.account.bean.UserAccount as AccountEvent
import app.ui.EventLogger.logEvent as reportEvent
import app.data.InsDataRepository
import app.download.DownloadHelper
import app.download.DownloadStore2
import app.download.list.InterstitialAds
import task.DownloadTask2
import app.download2.AppRepositories
import logging.Logger2 as AppLog
import app.purchase.PurchaseServiceLocator
import util2.RemoteConfigManager2 as RemoteConfigManager
import app.report.FeedbackReporter
import app.topics.TopicsManager
import app.util2.AnalyticsLogger.LogEventMessage
import com.synerix.android.downloads.db.MediaInfoDatabase2
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.liulishuo.okdownload.StatusUtil
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.data.InsTrendingMediaItem
import selnevia.instagram.video.downloader.photo.data.InsTrendingModel
import java.util.Vector
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import media.download.MediaFileUtils
import network.NetworkMonitorHolder
import org.json.JSONArray

class TrendingViewModel : ViewModel() {

    fun loadTrendingData() {

        AppLog.log { "loadTrendingData: RemoteConfigManager.isComplete: ${RemoteConfigManager.initialized}" }

        // Remote config is not ready, so nothing happens now; RemoteCompleteObserver calls this
        // again whenever RemoteConfigManager.boolCache changes.
        if (!RemoteConfigManager.initialized) {
            return
        }
        // Runs on the IO dispatcher because the link checks make blocking execute() calls and the
        // database lookups run on this thread too; the child launches inherit this dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            App.instance?.let { context ->
                FirebaseAnalytics.getInstance(context).logEvent("trending_parse_start", null)
                reportEvent("trending_parse_start", null, AppLog)
            }
            val rawLinks = RemoteConfigManager.getString("recommend_links", "")
            //去重
            synchronized(this@TrendingViewModel) {
                if (rawLinks == lastRawLinks) {
                    AppLog.log { "loadTrendingData: data no changed" }
                    return@launch
                }
                // Stored before parsing and checking, so an identical string is skipped later;
                // it is cleared again below when this run hides trending.
                lastRawLinks = rawLinks
            }
            // An empty string is only reported here and still flows on: it parses to no items,
            // which ends in the hide branch that clears lastRawLinks.
            if (rawLinks.isEmpty()) {
                App.instance?.let { context ->
                    FirebaseAnalytics.getInstance(context).logEvent("trending_remote_data_empty", null)
                    reportEvent("trending_remote_data_empty", null, AppLog)
                }
            }
            //解析
            val trendingItems = runCatching { parseTrendingJson(rawLinks) }
                .getOrNull()
                ?: mutableListOf()

            // A Vector is used because the checking coroutines add to it concurrently from IO
            // threads; malformed JSON has already become an empty list through runCatching above.
            val errorLinks = Vector<InsTrendingModel>()

            //检测内容
            val jobs = mutableListOf<Job>()
            // At most five link checks run at once, and each one releases its permit in finally,
            // so a throwing check does not keep its permit.
            val semaphore = Semaphore(5)
            trendingItems.forEach {
                jobs.add(launch {
                    semaphore.acquire()
                    try {
                        // Only the first media item's contentUrl is checked; an entry whose first
                        // URL is missing or empty is never marked invalid and stays in the list.
                        val model = it.mediaList?.getOrNull(0)?.contentUrl
                        if (!model.isNullOrEmpty()) {
                            //去请求内容
                            val isValid = runCatching {
                                val response = FeedbackReporter
                                    .apiService.fetchUrl(model)
                                    .execute()
                                response.isSuccessful
                            }.getOrNull()
                            // A failed call and an unsuccessful response both count as invalid.
                            if (isValid != true) {
                                errorLinks.add(it)
                            }
                        }
                    } finally {
                        semaphore.release()
                    }
                })
            }
            // Every check must finish before errorLinks is read, otherwise the removal could miss
            // links still being checked.
            jobs.forEach { it.join() }
            try {
                errorLinks.forEach {
                    AppLog.log { "loadTrendingData: invalid：${it.mediaList?.getOrNull(0)?.contentUrl}" }
                    val data = bundleOf("site" to it.rawLink)
                    App.instance?.let { context ->
                        FirebaseAnalytics.getInstance(context).logEvent("trending_link_is_invalid", data)
                        AppLog.track(LogEventMessage("trending_link_is_invalid", data))
                    }
                }
                if (errorLinks.size > 0) {
                    App.instance?.let { context ->
                        FirebaseAnalytics.getInstance(context).logEvent("trending_have_invalid", null)
                        AppLog.track(LogEventMessage("trending_have_invalid", null))
                    }
                }
                //移除无效
                (trendingItems as MutableList<InsTrendingModel>).removeAll(errorLinks.toSet())
                AppLog.log { "loadTrendingData: valid size: ${trendingItems.size}" }
                if (trendingItems.size < 10) {
                    AppLog.log { "loadTrendingData: hide trending" }
                    trendingVisible = false
                    trendingVisibleLive.postValue(false)
                    synchronized(this@TrendingViewModel) {
                        // Cleared only if no other run has stored a different string meanwhile, so
                        // a later retry with this same config is not skipped.
                        if (lastRawLinks == rawLinks) lastRawLinks = null
                    }
                    // Here site carries the number of invalid links as text, for example "3", not
                    // a URL.
                    val data = bundleOf("site" to "${errorLinks.size}")
                    App.instance?.let { context ->
                        FirebaseAnalytics.getInstance(context).logEvent("trending_data_not_show", data)
                        AppLog.track(LogEventMessage("trending_data_not_show", data))
                    }
                    return@launch
                } else {
                    AppLog.log { "loadTrendingData: show trending" }
                    trendingVisible = true
                    trendingVisibleLive.postValue(true)
                }
            } catch (t: Throwable) {
                // The throwable is recorded and not rethrown, so the list below is still built and
                // posted, while visibility may keep its previous value.
                FirebaseCrashlytics.getInstance().recordException(t)
            }
            // Snapshot of the current download tasks; whether it is empty decides which completion
            // check applies to every item.
            val taskList = DownloadStore2.taskListLiveData.value?.toList()
            val linkDb = MediaInfoDatabase2.getInstance(App.instance!!).mediaInfoDao()
            val list = trendingItems.map {
                val rawLink = "https://www.instagram.com${it.rawLink}"
                // When any tasks exist, only the task list decides: a link with no matching task
                // passes null to getStatus, and the database is not consulted. With no tasks, the
                // item counts as complete when any saved local file for the link still exists.
                val allComplete = if (!taskList.isNullOrEmpty()) {
                    val task = taskList.firstOrNull {
                        it.mediaInfo.source == rawLink
                    }
                    DownloadHelper.getStatus(
                            task
                    ) == StatusUtil.Status.COMPLETED
                } else {
                    val withLinkFile = linkDb.findByUrl(rawLink)
                    val allFileExists =
                        MediaFileUtils.anyFileExists(App.instance!!,withLinkFile.mapNotNull { it.localUri })
                    allFileExists
                }
                // Items are changed in place; the parsed objects are new on each run, so the
                // prefix is never added twice.
                it.isAllComplete = allComplete
                it.rawLink = rawLink
                it
            }.toList()
            App.instance?.let { context ->
                FirebaseAnalytics.getInstance(context).logEvent("trending_parse_complete", null)
                reportEvent("trending_parse_complete", null, AppLog)
            }
            // Reached when trending was shown, or when the check block threw.
            trendingList.postValue(list)
        }
    }

    var trendingVisible = false
    /**
     * Last handled config string; null until the first run and after a run that hid trending,
     * so such a run always proceeds.
     */
    private var lastRawLinks: String? = null

    /**
     * Returns null for an empty string; JSONArray throws on malformed text, which the caller's
     * runCatching absorbs. Entries that are not objects, or that lack rawLink or a mediaList
     * array, are skipped.
     */
    private fun parseTrendingJson(jsonStr: String): List<InsTrendingModel>? {
        if (jsonStr.isEmpty()) return null

        val rootArray = JSONArray(jsonStr)
        val result = mutableListOf<InsTrendingModel>()

        for (i in 0 until rootArray.length()) {
            val item = rootArray.optJSONObject(i) ?: continue

            val rawLink = item.optString("rawLink")
            val mediaListArray = item.optJSONArray("mediaList")

            if (rawLink.isEmpty() || mediaListArray == null) continue

            val profileUrl = item.optString("profileUrl")
            val userName = item.optString("userName")
            val caption = item.optString("caption")
            val starCount = item.optInt("starCount")
            val mediaList = mutableListOf<InsTrendingMediaItem>()
            for (j in 0 until mediaListArray.length()) {
                val mediaObj = mediaListArray.optJSONObject(j)
                // A missing or non-object media element still yields an item, with type "video"
                // and an empty contentUrl.
                val mediaType = mediaObj?.optString("mediaType", "video") ?: "video"
                val contentUrl = mediaObj?.optString("contentUrl", "") ?: ""
                // An empty contentUrl is only reported, and the item is still added.
                if (contentUrl.isEmpty()) {
                    val data = bundleOf("site" to rawLink)
                    App.instance?.let {
                        FirebaseAnalytics.getInstance(it).logEvent("trending_content_error", data)
                        reportEvent("trending_content_error", data, AppLog)
                    }
                }
                val thumbnailUrl = mediaObj?.optString("thumbnailUrl")

                mediaList.add(
                    InsTrendingMediaItem(
                        mediaType = mediaType,
                        contentUrl = contentUrl,
                        thumbnailUrl = thumbnailUrl
                    )
                )
            }

            // True whenever the mediaList array had at least one element, since every element adds
            // an item.
            if (mediaList.isNotEmpty()) {
                result.add(
                    InsTrendingModel(
                        rawLink = rawLink,
                        profileUrl = profileUrl,
                        userName = userName,
                        caption = caption,
                        starCount = starCount,
                        mediaList = mediaList,
                        isAllComplete = false
                    )
                )
            }
        }

        return result
    }

    /**
     * The task view shows only when it is enabled and a current task exists, and an event is
     * logged each time it is shown; this runs on every task list change.
     */
    private fun updateShowTaskView() {
        val show = taskViewEnabled && currentTask.value != null
        if (show) {
            App.instance?.let { context ->
                FirebaseAnalytics.getInstance(context).logEvent("home_show_task_view", null)
                reportEvent("home_show_task_view", null, AppLog)
            }
        }
        showTaskView.postValue(show)
    }

    /**
     * Visible only when showMySavedFlag is exactly true, with null counting as false; a
     * mediaLiveData change recomputes it without changing the result.
     */
    private fun updateGuideVisible() {
        guideVisible.postValue(InsDataRepository.showMySavedFlag.value == true)
    }

    val trendingList: MutableLiveData<List<InsTrendingModel>> = MutableLiveData(mutableListOf())
    val trendingVisibleLive: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Written by TrendingLoadingObserver from TopicsManager.loginCache.
     */
    val loadingState = MutableLiveData(false)

    /**
     * Read once at construction; both updateShowTaskView and the showTaskView source check it on
     * each update.
     */
    var taskViewEnabled = PurchaseServiceLocator.getConfig().isTaskViewEnabled()
    @JvmField val vipState = AppRepositories.getVisitHomeStore().visitHomeTaskMoreLiveData
    /**
     * Holds the task for the task view; MediatorLiveData observes its sources only while it has an
     * active observer.
     */
    @JvmField val currentTask: MediatorLiveData<DownloadTask2> = MediatorLiveData<DownloadTask2>().apply {
        addSource(DownloadStore2.taskListLiveData) {
            updateShowTaskView()
        }
        addSource(DownloadStore2.selectedTask) {
            val currentValue = currentTask.value
            // A current task whose selectMode is false is cleared; otherwise the current value,
            // possibly null, is posted again to notify observers.
            if (currentValue?.selectMode == false) {
                currentTask.postValue(null)
            } else {
                currentTask.postValue(currentValue)
            }
        }
        addSource(DownloadStore2.pendingTasksLiveData) {
            // Pending tasks are considered only while the task view is not shown, and tasks still
            // in PENDING status are skipped. Because postValue applies later, currentTask.value
            // stays the same through this loop, so each task is compared with the value from
            // before it, and if several qualify the last one posted is the one delivered.
            if (showTaskView.value != true) {
                DownloadStore2.pendingTasksLiveData.value?.onEach { rawId ->
                    if (DownloadHelper.getStatus(rawId) == StatusUtil.Status.PENDING) return@onEach
                    val currentTaskValue = currentTask.value
                    if (currentTaskValue == null) {
                        currentTask.postValue(rawId)
                    } else {
                        // True only when the pending task's updateTime is later than the current task's.
                        if (rawId.mediaInfo.timestamp - currentTaskValue.mediaInfo.timestamp > 0) {
                            currentTask.postValue(rawId)
                        }
                    }
                }
            }
        }
    }
    /**
     * A non-null store task is copied into currentTask, and a null one just reposts currentTask's
     * own value; every currentTask change sets visibility to non-null and enabled.
     */
    @JvmField val showTaskView: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(DownloadStore2.currentTask) {
            if (it == null) {
                currentTask.postValue(currentTask.value)
            } else {
                currentTask.postValue(it)
            }
        }
        addSource(currentTask) {
            showTaskView.postValue(it != null && taskViewEnabled)
        }
    }

    @JvmField val bannerList = InterstitialAds.downloadListLiveData
    @JvmField val mediaLiveData = InsDataRepository.mySavedResult
    @JvmField val guideVisible = MediatorLiveData<Boolean>().apply {
        addSource(mediaLiveData) {
            updateGuideVisible()
        }
        addSource(InsDataRepository.showMySavedFlag) {
            updateGuideVisible()
        }
    }

    @JvmField val bannerEnabled = NetworkMonitorHolder.getNetworkMonitor().isOnline

    //event live data
    val pendingEvent = MediatorLiveData<AccountEvent>()

    /**
     * These observers hold the view model and are registered with observeForever, so onCleared
     * must remove each of them.
     */
    private val remoteCompleteObserver = RemoteCompleteObserver(this)
    private val remoteUpdateObserver = RemoteUpdateObserver(this)
    private val trendingLoadingObserver = TrendingLoadingObserver(this)
    // A log out publishes no account (null), as the other account observers take it
    private val accountObserver = Observer<AccountEvent?> {
        pendingEvent.postValue(it)
    }

    init {
        RemoteConfigManager.boolCache.observeForever(remoteCompleteObserver)
        RemoteConfigManager.boolCacheAlt.observeForever(remoteUpdateObserver)
        // Also reached through remoteCompleteObserver, because observeForever delivers an existing
        // boolCache value at once; a run that finds the same string already stored in lastRawLinks
        // stops early.
        loadTrendingData()
        TopicsManager.loginCache.observeForever(trendingLoadingObserver)
        AccountManager.accountFlow.observeForever(accountObserver)
    }

    /**
     * Removes the four observers added in init; without this, those sources would keep referencing
     * the view model and keep calling it after it is cleared.
     */
    override fun onCleared() {
        RemoteConfigManager.boolCache.removeObserver(remoteCompleteObserver)
        RemoteConfigManager.boolCacheAlt.removeObserver(remoteUpdateObserver)
        TopicsManager.loginCache.removeObserver(trendingLoadingObserver)
        AccountManager.accountFlow.removeObserver(accountObserver)
        super.onCleared()
    }

}
