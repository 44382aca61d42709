/*
 * Looks up interstitial ads by placement name and shows them on the Activity behind a Context. A
 * placement resolves through InterstitialRegistry to an ad unit id, and the ad object comes from
 * the ads package's AdManager store. init must run first: it fills the registry and obtains the
 * startup ad, and until then getAd returns null.
 */
package ads.interstitial

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import ads.AdManager as AdStore
import ads.BaseAd
import config.ArrayUtils
import logging.Logger
import java.util.Collections

object AdManager {
    class PrepareLogAction(val placement: String) : Function0<Any> {
        override fun invoke(): Any {
            return "prepare: placement: $placement"
        }
    }

    @JvmField var initialized: Boolean = false

    @JvmField var enabled: Boolean = false

    init {
        ArrayUtils.register(arrayOf("B3EEABB8EE11C2BE770B684D95219ECB", "EEAE419E4FD99FE3A2E2FC229CF444D9"))
    }

    @JvmField var providerName: String = "admob-ad"

    /**
     * The map is built once, keyed by providerName's value when the object is created. If
     * providerName is reassigned later, adProviders[providerName] misses, and getAdId and init
     * then treat the provider as absent.
     */
    @JvmField val adProviders =
        Collections.singletonMap(providerName, InterstitialRegistry)

    fun getAd(placement: String): BaseAd? {
        val id = getAdId(placement)
        return id?.let { AdStore.getAd(it) }
    }


    /**
     * A null or unknown placement gives null, because the HashMap lookup misses.
     */
    fun getAdId(placement: String?): String? {
        if (adProviders[providerName] != null) {
            val conf = InterstitialRegistry.interstitialAds
                .get(placement)
            return conf?.adId
        }
        return null
    }

    fun isAdReady(placement: String): Boolean {
        val ad = getAd(placement)
        return ad != null && ad.isReady()
    }

    /**
     * Shows the placement's ad on the activity behind context (a dialog's context wraps it).
     * False when there is no activity or the ad is not available.
     */
    fun showAd(context: Context, placement: String): Boolean {
        var ctx: Context? = context
        while (ctx is ContextWrapper && ctx !is Activity) ctx = ctx.baseContext
        val activity = ctx as? Activity ?: return false
        return getAd(placement)?.showIfAvailable(activity) == true
    }

    /** Shows the placement's interstitial; callback gets whether it was shown. */
    fun showInterstitialAd(context: Context, placement: String, callback: (Boolean) -> Unit) {
        callback(showAd(context, placement))
    }

    fun init(context: Context) {
        // The flag is set before any work, so a later early return or exception never leads to a
        // second attempt.
        if (initialized) return
        initialized = true

        InterstitialRegistry.initInterstitial()
        adProviders[providerName] ?: return

        InterstitialRegistry.interstitialAds
            .get("parse_complete_int_ad")
            ?.let {
                // obtainAd may return null; the name and placement are set only on an ad it
                // actually returned.
                AdStore.obtainAd(context, it.adType, it.adId, providerName)?.apply {
                    adName = "parse_complete_int_ad"
                    bundle.putString("placement", "parse_complete_int_ad")
                }
            }
        prepareAd("parse_complete_int_ad")
    }

    fun prepareAd(placement: String) {
        Logger.log(PrepareLogAction(placement))

        // Any exception from looking up or orienting the ad is printed and swallowed, so callers
        // never see it.
        try {
            getAdId(placement)?.let {
                AdStore.getAd(it)?.setOrientation();
            }
        } catch (exception: Exception) {
            exception.printStackTrace();
        }
    }
}
