/*
 * Loads direct-ad configuration at app startup and keeps it current. onInitAd starts
 * AdController.initConfig on an IO coroutine, stores the AdManager in the ad registry, and replays
 * any response cached in the ad_sp preferences through InitCallback. It then requests a fresh
 * response with AdController.fetch. Each emission of adConfigLiveData blanks that cache and
 * fetches again with the same callback.
 */
package com.synerix.android.direct

import android.app.Application
import android.content.Context
import androidx.annotation.Keep
import androidx.startup.Initializer
import com.synerix.android.direct.net.AdData
import com.synerix.android.direct.net.AdResponse
import com.google.gson.Gson
import analytics.AdLog
import f3.AdManager
import h3.CacheManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import l3.AdController
import ads.AdManager as AdRegistry

@Keep
open class DirectAdInitializer : Initializer<DirectAdInitializer> {

    private fun onInitAd(application: Application): DirectAdInitializer {
        // This runs concurrently with the rest of onInitAd, so nothing orders initConfig before
        // the fetch calls below.
        GlobalScope.launch(Dispatchers.IO) {
            AdController.initConfig(application)
        }
        AdRegistry.adManager = AdManager.get(application)
        val callback = InitCallback(application)
        // observeForever is never removed, so this runs on every config change for the life of the
        // process. If the LiveData already holds a value, it also runs at once during this call.
        AdManager.get(application).adConfigLiveData.observeForever {
            // clear cache and reload
            AdLog.d("requestAd\uff0cclearResultData: ")
            application.getSharedPreferences("ad_sp", Context.MODE_PRIVATE).edit().run {
                putString("cache_result_data", "")
                apply()
            }
            AdController.fetch(application, callback)
        }
        val cacheResult =
            application.getSharedPreferences("ad_sp", Context.MODE_PRIVATE)
                .getString("cache_result_data", "")
        AdLog.d("requestAd\uff0cgetCacheData: $cacheResult")
        // A cached response is replayed only when it parses to non-null data with at least one
        // target. An empty string, null data or an empty target list skip the callback.
        // campaignType is taken from the first target.
        if (!cacheResult.isNullOrEmpty()) {

            val adResponse: AdResponse? = Gson().fromJson(cacheResult, AdResponse::class.java)

            adResponse?.data?.run {
                if ((targets?.size ?: 0) > 0) {
                    //save
                    val adData = this
                    AdController.campaignType = adData.targets?.getOrNull(0)?.campaign_type
                    callback.onSuccess(adData)
                }
            }
        }
        AdController.fetch(application, callback)
        CacheManager.get(application)
        return this
    }

    override fun dependencies(): List<Class<out Initializer<*>>> =
        emptyList()

    override fun create(context: Context): DirectAdInitializer {
        val initializer = DirectAdInitializer()
        initializer.onInitAd(context.applicationContext as Application)
        return initializer
    }

    class InitCallback(val application: Application) : AdController.Callback {

        override fun onFailure(e: Throwable?) {
            AdLog.d("get external ad config failed: ${e?.message}")
        }

        /**
         * This is not an override: it is called directly for cached data. It forwards to the
         * AdManager listener only if one is set, and otherwise only logs.
         */
        fun onSuccess(adData: AdData) {
            AdLog.d("get external ad config success:$adData")
            val listener = AdManager.get(application).listener
            listener?.onConfigLoaded(adData)
        }

    }
}
