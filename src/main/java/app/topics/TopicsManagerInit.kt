/*
 * Restores discover topic state at startup. It counts launches, merges cached selection and use
 * times from the topics database into the shared TopicsConfig objects, reorders each type's
 * subtypes, and may auto-select the first three types on one particular launch. It then decides
 * whether discover is enabled, loads data for the first subtype of the top sorted type and
 * refreshes the red dot. All results are stored in TopicsManager fields and the shared config.
 */
package app.topics

import app.ui.EventLogger
import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsDatabase
import selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsSubType
import logging.Logger

/*refresh cache config*/
internal fun TopicsManagerInit(context: Context) {
    // sortVersion is the stored count plus one, but it is written back only when a session cookie
    // exists. For example, a stored value of 2 gives 3, and without a cookie the next launch
    // computes 3 again.
    TopicsManager.sortVersion = context.getSharedPreferences("common_sp", Context.MODE_PRIVATE)
        .getInt("topics_start_times", 0) + 1
    if(TopicsManager.hasSessionCookie()) {
        TopicsManager.isInitialized = true
        context.getSharedPreferences("common_sp", Context.MODE_PRIVATE)
            .edit()
            .putInt("topics_start_times", TopicsManager.sortVersion)
            .apply()
    }

    TopicsManager.typeHolder = TopicsDatabase.instance?.topicsTypeDao()
    TopicsManager.subTypeHolder = TopicsDatabase.instance?.topicsSubTypeDao()
    val topicsTypeCacheList = TopicsManager.typeHolder?.getTypes()
    Logger.d { "refreshCacheConfig: topicsTypeCacheList: $topicsTypeCacheList" }
    // Cached types are matched to config entries by id. A cached type with no matching entry is
    // ignored, and a config entry with no cache keeps its defaults.
    topicsTypeCacheList?.forEach { typeCache ->
        val typeConfig = TopicsConfig.defaultTypeList.firstOrNull { it.id == typeCache.id }
        typeConfig?.apply {
            isSelect = typeCache.isSelect
            if(typeCache.isSelect) TopicsManager.hasSelection = true
            useTime = typeCache.useTime
        }
    }
    TopicsManager.refreshTypeSort()

    val subTypeCacheList = TopicsManager.subTypeHolder?.getSubTypes()
    Logger.d { "refreshCacheConfig: subTypeCacheList: $subTypeCacheList" }
    TopicsConfig.defaultTypeList.forEach {
        val subType = it.subTypeList
        if(subType != null) {
            val uses = mutableListOf<TopicsSubType>()
            val norm = mutableListOf<TopicsSubType>()
            subType.forEach { sub ->
                val subCache = subTypeCacheList?.firstOrNull { cache -> cache.id == sub.id }
                val time = subCache?.useTime ?: 0L
                // Subtypes with a cached use time above zero go first, largest time first. For
                // example, times 500, 0 and 900 give 900 and 500, followed by the zero one.
                if(time > 0) {
                    sub.useTime = time
                    uses.add(sub)
                } else {
                    norm.add(sub)
                }
            }
            if(uses.size > 1) {
                uses.sortWith(UseTimeComparator())
            }
            // Unused subtypes are shuffled, so their order changes between launches.
            norm.shuffle()

            val newList = ArrayList<TopicsSubType>()
            newList.addAll(uses)
            newList.addAll(norm)
            it.subTypeList = newList
        }
    }

    // Automatic selection happens only with a session cookie, only on the launch where sortVersion
    // is exactly 3, and only if no cached type was selected.
    if(TopicsManager.hasSessionCookie()) {
        // 判断是否正常选择
        if(TopicsManager.sortVersion == 3 && !TopicsManager.hasSelection) {
            if(context != null) {
                val params: Bundle? = null
                FirebaseAnalytics.getInstance(context).logEvent("discover_auto_selected", params)
                EventLogger.logEvent("discover_auto_selected", params, Logger)
            }
            // subList is a view of the first three configured types: Movies, Quotes and Music.
            val list = TopicsConfig.defaultTypeList.subList(0, 3)
            TopicsManager.selectTypes(context, list)
        }
    }

    TopicsManager.isDiscoverEnabled = !TopicsManager.hasSelection

    val firstType = TopicsManager.sortedTypes?.getOrNull(0)
    val firstSubType = firstType?.subTypeList?.getOrNull(0)
    firstSubType?.loadData()

    /*refresh red dot*/
    TopicsManager.refreshRedDot(context)
}
