/*
 * TopicsManager is a process-wide singleton that orders topic types and decides whether the
 * discover feature and its red dot are shown. Discover availability combines a local flag, remote
 * config switches and whether the Instagram cookie holds a session id. When the user picks types,
 * selectTypes marks them selected with descending use times and clears the rest. It then rebuilds
 * sortedTypes through refreshTypeSort and posts the result to sortedTypesCache. The red dot is
 * recomputed last so that it sees the new selection.
 */
package app.topics

import android.content.Context
import android.webkit.CookieManager
import androidx.lifecycle.MutableLiveData
import app.core.MainThreadBroadcast as MultiKindHolder
import util2.RemoteConfigManager2 as RemoteConfigManager
import selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsSubType
import selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsType
import java.util.Comparator
import java.util.LinkedList
import java.util.regex.Pattern
import app.explore.TopicsSubTypeHolder
import app.explore.TopicsTypeHolder
import logging.Logger

object TopicsManager {

    /** Java-style access used by the preferences dialog. */
    val instance: TopicsManager get() = this

    /** Posted true once the first non-empty topics result has arrived. */
    val loadedState = MutableLiveData<Boolean>()
    /** Set once the first non-empty topics result has arrived, so [preload] runs only once. */
    var hasLoaded = false

    /** 2 once topics have loaded, 0 before. */
    val loadState: Int get() = if (loadedState.value == true) 2 else 0

    var typeHolder: TopicsTypeHolder? = null
    var subTypeHolder: TopicsSubTypeHolder? = null
    var sortedTypes: ArrayList<TopicsType>? = null

    var started = false
    var isDiscoverEnabled = true
    var isInitialized = false

    var currentType: TopicsType? = null

    var currentSubType: TopicsSubType? = null

    var isRefreshing = false
    var sortVersion = 0

    val sortedTypesCache: MultiKindHolder<ArrayList<TopicsType>> = MultiKindHolder(22)

    val redDotCache: MultiKindHolder<Boolean> = MultiKindHolder(22)
    val loginCache: MultiKindHolder<Boolean> = MultiKindHolder(22)

    var hasSessionCookie = false
    var hasSelection = false

    /**
     * The context is ignored; this reads the cookie exactly as the no-argument overload does.
     */
    fun hasSessionCookie(context: Context): Boolean = hasSessionCookie()

    // After the first topics result: starts loading the first sub-type of every sorted type not loaded yet
    fun preload(context: Context) { sortedTypes?.forEach { type -> type.subTypeList?.firstOrNull()?.takeIf { it.showDataList == null }?.loadData() } }

    // True when the Instagram cookie carries a non-empty session id
    fun hasSessionCookie(): Boolean {
        // A CookieManager failure is caught and treated as an empty cookie, so the method returns
        // false instead of throwing.
        var cookie = try {
            CookieManager.getInstance().getCookie("https://www.instagram.com/")
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

        if (cookie.isNullOrEmpty()) {
            return false
        }

        // Group 1 stops at the next ';', so a sessionid that is the final pair with
        // no trailing ';' also matches.
        val cookieMatcher = Pattern.compile(".*sessionid=([^;]*).*").matcher(cookie);

        return if (cookieMatcher.matches()) {
            val match = cookieMatcher.group(1)
            !match.isNullOrEmpty()
        } else {
            false
        }
    }

    /**
     * The red dot appears only when discover is available and nothing has been selected. The
     * preference defaults to true, so a fresh install shows it.
     */
    fun shouldShowRedDot(context: Context): Boolean {
        return isDiscoverAvailable() && !hasSelection &&
            context.getSharedPreferences("common_sp", Context.MODE_PRIVATE).getBoolean("topics_show_red_dot", true)
    }

    /**
     * The default argument rereads the cookie on every call. For example, with discover enabled
     * and is_use_discover true, a logged-in user gets true only if is_both_explore_discover is
     * also true, while a logged-out user gets true regardless.
     */
    fun isDiscoverAvailable(hasSession: Boolean = hasSessionCookie()): Boolean {
        return isDiscoverEnabled && RemoteConfigManager.getBoolean("is_use_discover") && ((!hasSession) || RemoteConfigManager.getBoolean(
            "is_both_explore_discover"
        ))
    }

    fun refreshRedDot(context: Context) {
        redDotCache.postOnHandler(shouldShowRedDot(context))
    }

    /**
     * Each call rebuilds sortedTypes in three tiers: selected types with the newest useTime first,
     * then previously used types with the most recent first, then never-used types in a random
     * order that changes on every call.
     */
    fun refreshTypeSort() {
        val selectedList = arrayListOf<TopicsType>()
        val useList = arrayListOf<TopicsType>()
        val unUseList = arrayListOf<TopicsType>()

        TopicsConfig.defaultTypeList.forEach {
            when {
                it.isSelect -> selectedList.add(it)
                it.useTime > 0 -> useList.add(it)
                else -> unUseList.add(it)
            }
        }

        // Sorting is skipped for tiers with zero or one element.
        if (selectedList.size > 1) {
            selectedList.sortWith(SelectTimeComparator())
        }

        if (useList.size > 1) {
            useList.sortWith(UseTimeComparator())
        }

        unUseList.shuffle()

        Logger.d {
            "refreshTypeSort: selectedList: $selectedList"
        }
        Logger.d {
            "refreshTypeSort: useList: $useList"
        }
        Logger.d {
            "refreshTypeSort: unUseList: $unUseList"
        }

        sortedTypes = arrayListOf<TopicsType>().apply {
            this.addAll(selectedList)
            this.addAll(useList)
            this.addAll(unUseList)
        }
    }

    fun selectTypes(context: Context, chooseTypeList: List<TopicsType>) {
        val time = System.currentTimeMillis()
        // This is a copy of the full list. Whatever remains after the chosen types are removed is
        // deselected, so earlier selections missing from chooseTypeList are cleared.
        val unselectList = LinkedList<TopicsType>(TopicsConfig.defaultTypeList)

        // With time T and choices A, B, C, the use times become T, T-1 and T-2, so the descending
        // sort keeps A before B before C.
        for (i in chooseTypeList.indices) {
            val type = chooseTypeList[i]
            type.isSelect = true
            // hasSelection is set only for a non-empty choice. An empty list deselects every type
            // but leaves hasSelection unchanged.
            hasSelection = true
            type.useTime = time - i       // 减去顺序值 保证第一选择的顺序优先
            unselectList.remove(type)
        }

        unselectList.forEach {
            it.isSelect = false
        }

        // The order matters: the holder gets the updated flags, the sort runs, its result is
        // posted, and the red dot is then refreshed with hasSelection already set.
        typeHolder?.setTypes(TopicsConfig.defaultTypeList)
        refreshTypeSort()
        sortedTypesCache.postOnHandler(sortedTypes)
        refreshRedDot(context)
    }

    /**
     * Both comparators sort by useTime in descending order; selected types can be ordered by
     * useTime because selectTypes writes it.
     */
    private class SelectTimeComparator : Comparator<TopicsType> {
        override fun compare(o1: TopicsType, o2: TopicsType): Int {
            return java.lang.Long.compare(o2.useTime, o1.useTime)
        }
    }

    private class UseTimeComparator : Comparator<TopicsType> {
        override fun compare(o1: TopicsType, o2: TopicsType): Int {
            return java.lang.Long.compare(o2.useTime, o1.useTime)
        }
    }

}
