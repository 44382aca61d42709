package ads

import android.content.Context
import android.os.Bundle
import android.util.Log
import app.ads.AdFactory
import app.ads.AdViewController
import analytics.AdLog

/**
 * 广告入口
 */
object AdManager {

    /**
     * 多种类的广告工厂
     */
    @JvmField
    @Volatile
    var factories: MutableMap<String, AdFactory> = HashMap()

    /**
     * 多种广告提供者
     */
    @JvmField
    @Volatile
    var adProviders: MutableMap<String, AdViewController> = HashMap()

    /**
     * 待执行的回调
     */
    @JvmField
    @Volatile
    var pendingCallbacks: MutableMap<String, (List<String>) -> Unit> = HashMap()

    @JvmField
    var adCache: HashMap<String, BaseAd> = HashMap()

    /** The direct-ad module's hub, registered by DirectAdInitializer. */
    @JvmField
    var adManager: f3.AdManager? = null

    /** Run when the multi-item preview screen opens; null until something sets it. */
    @JvmField
    var previewOpenListener: (() -> Unit)? = null

    /** Run when the video player screen opens; null until something sets it. */
    @JvmField
    var playerCallback: (() -> Unit)? = null

    /** Run when the preview pager lands on a content page; null until something sets it. */
    @JvmField
    var showInterstitialAction: (() -> Unit)? = null

    fun obtainAd(context: Context, type: AdType, adUnitId: String, key: String = "admob-ad", bundle: Bundle? = null): BaseAd? {
        val regFactories = factories
        // With no factory registered nothing can be created, so this fails fast.
        if(regFactories.isEmpty()) {
            throw IllegalStateException("absent ad-module dependent. add ad-module first.".toString())
        }
        // An unknown key falls back to the first registered factory, chosen by the map's iteration
        // order.
        val factory = run {regFactories[key] ?: regFactories.values.first() }
        // There is one instance per unit id, and a cached ad is returned even if type or key
        // differ. A null from createAd is not cached, so the next call tries again.
        var ad = adCache[adUnitId]
        if(ad == null) {
            ad = factory.createAd(context, type, adUnitId, bundle)
            if(ad != null) {
                adCache[adUnitId] = ad
            }
        }
        return ad
    }

    fun getAd(adUnitId: String): BaseAd?  {
        if (AdLog.isLoggable(5)) {
            Log.w("AdManager", "getAd " + adUnitId)
        }
        return adCache[adUnitId]
    }

}
