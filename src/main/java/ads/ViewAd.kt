/*
 * Base for banner-style ads backed by an AdView. Both lazy members cast this to AdmobBannerAd, so
 * the instance must be one or its first access throws ClassCastException. eventSource attaches the
 * ad listener and the paid-event callback before it builds the loader.
 */
package ads

import android.content.Context
import com.google.android.gms.ads.AdView
import ads.reward.AdmobBannerAd
import ads.reward.BannerAdListener
import ads.reward.BannerAdLoader

/**
 * [AD]: AdView
 */
abstract class ViewAd<AD>(val context: Context, unitId: String) : BaseAd(unitId) {

    /**
     * Built from the application context.
     */
    @Suppress("UNCHECKED_CAST")
    val adView : AD by lazy {
        val banner = this as AdmobBannerAd
        AdView(banner.context.applicationContext) as AD
    }
    protected val eventSource by lazy {
        val banner = this as AdmobBannerAd
        banner.adView.setAdListener(BannerAdListener(banner))
        banner.mediationAdapterClassName = banner.adView.responseInfo?.mediationAdapterClassName
        banner.adView.setOnPaidEventListener(banner.paidEventListener)
        BannerAdLoader(banner)
    }

    /**
     * isReady reports only this flag.
     */
    var loaded: Boolean = false

    override fun isReady(): Boolean {
        return loaded
    }

}
