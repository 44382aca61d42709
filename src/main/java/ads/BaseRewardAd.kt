/*
 * Manages one rewarded ad per subclass instance. preload() resets a lazily built loader when the
 * needsPreload flag allows it, isReady() checks for a cached ad, and isAvailable() shows that ad
 * and reports an ad_about_to_show event. The cached ad and reward callback live on the RewardAd
 * view of this object, so a subclass that is not also a RewardAd makes these casts throw
 * ClassCastException. Showing sets needsPreload again, so the next miss or preload call starts
 * over.
 */
package ads

import analytics.AdLog
import analytics.EventAgent
import android.app.Activity
import android.os.Bundle
import android.util.Log
import app.ads.AdLoadingState
import ads.reward.RewardAd
import ads.reward.RewardAdLoader
import com.synerix.android.admob.consent.ConsentManager

/**
 * 激励广告基类（泛型），封装：
 * - 预加载与方向变化时触发加载
 * - 就绪校验与展示入口
 */
abstract class BaseRewardAd<AD>(val activity: Activity, unitId: String) : BaseAd(unitId) {
    /**
     * Gates preload: while true, the next consented preload clears it and resets the loader; while
     * false, preload only logs, so repeated calls during a load or while an ad waits do nothing.
     */
    var needsPreload = true
    var loadFailed = false

    /** Drops the shown ad, so the next show needs a new load. */
    fun release() {
        (this as RewardAd).ad = null
    }
    /**
     * Built on the first preload, wrapping this object cast to RewardAd; preload calls reset() on
     * it each time the flag allows.
     */
    val loaderLazy: Lazy<AdLoadingState> = lazy {
        RewardAdLoader(this as RewardAd)
    }

    /**
     * 设置方向变化：触发一次预加载
     */
    override fun setOrientation(dir: Orientation) {
        preload()
    }

    /**
     * 有缓存时展示激励广告并上报；否则触发预加载并上报
     */
    override fun isAvailable(): Boolean =
        (this as RewardAd).ad?.run {
            if (AdLog.isLoggable(Log.DEBUG)) Log.d("BaseRewardAd", "show $adName $unitId")
            // The reward callback comes from the RewardAd side of this object, not from this
            // class.
            show(activity, (this@BaseRewardAd as RewardAd).rewardCallback)
            val eventParams = Bundle().apply {
                putString("unit_id", unitId)
                // Code 0 with impression true marks an ad that was shown; the miss branch below
                // sends code 2 with impression false under the same event name.
                putInt("code", 0)
                putBoolean("impression", true)
            }
            if (activity != null) {
                if (AdLog.isLoggable(Log.DEBUG)) {
                    Log.d("EventAgent", "event=ad_about_to_show, bundle=$eventParams")
                }
                EventAgent.eventCallback?.invoke("ad_about_to_show", eventParams)
            }
            //展示后预加载一次
            needsPreload = true
            true
        } ?: false.apply {
            preload()
            val eventParams = Bundle().apply {
                putString("unit_id", unitId)
                putInt("code", 2)
                putBoolean("impression", false)
            }
            if (activity != null) {
                if (AdLog.isLoggable(Log.DEBUG)) {
                    Log.d("EventAgent", "event=ad_about_to_show, bundle=$eventParams")
                }
                EventAgent.eventCallback?.invoke("ad_about_to_show", eventParams)
            }
        }

    /**
     * 是否已有缓存
     */
    override fun isReady(): Boolean =
        (this as RewardAd).ad != null

    /**
     * 触发一次预加载
     */
    open fun preload() {

        // Without consent to request ads this returns early and leaves needsPreload unchanged, so
        // a later call can still load.
        if (!ConsentManager.getInstance((this as RewardAd).activity.applicationContext).isRequestAd) {
            return
        }

        if (needsPreload) {
            if (AdLog.isLoggable(Log.DEBUG)) Log.d("BaseRewardAd", "preload $adName $unitId")
            needsPreload = false
            loaderLazy.value.reset()
            val eventParams = bundle
            if (activity != null) {
                if (AdLog.isLoggable(Log.DEBUG)) {
                    Log.d("EventAgent", "event=ad_load_c, bundle=$eventParams")
                }
                EventAgent.eventCallback?.invoke("ad_load_c", eventParams)
            }
        } else {
            // With the flag cleared, this only tells apart an ad that is loaded but unshown from a
            // load still running.
            if (isReady()) {
                if (AdLog.isLoggable(Log.DEBUG)) Log.d(
                    "BaseRewardAd",
                    "loaded but not used $adName $unitId"
                )
            } else {
                if (AdLog.isLoggable(Log.DEBUG)) Log.d(
                    "BaseRewardAd", "is loading $adName $unitId"
                )
            }
        }
    }
}
