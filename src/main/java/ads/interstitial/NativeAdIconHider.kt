/*
 * Hides the icon view in the ad's layout when a UnifiedNativeAd has no icon. It then returns the
 * VIP status whatever the ad's type.
 */
package ads.interstitial

import android.view.View
import app.download.list.InterstitialAds
import com.google.android.gms.ads.formats.UnifiedNativeAd

object NativeAdIconHider : Function2<Any?, View, Any> {
    override fun invoke(p1: Any?, p2: View): Any {
        val ad = p1
        val decorView = p2
        if (ad is UnifiedNativeAd) {
            if (ad.icon == null) {
                decorView.findViewById<View>(com.applovin.sdk.R.id.icon)?.visibility = View.GONE
            }
        }
        return InterstitialAds.isVip()
    }
}
