package preview

import android.app.Activity
import app.download.list.InterstitialAds
import ads.interstitial.AdManager

/**
 * Whether the preview pager puts native ad pages between the media pages: only when the caller
 * allows ads, the user is not VIP and the "exit_native_ad" slot that MultiAdvertFragment shows
 * exists. Read afresh on each call, so a purchase takes effect at the next page rebuild, which
 * onChange (the caller's page runner) is there to start.
 */
class PreviewAdHelper(val activity: Activity, val showAds: Boolean, val onChange: (Boolean) -> Unit) {
    val enabled: Boolean
        get() = showAds && !InterstitialAds.isVip() && AdManager.getAd("exit_native_ad") != null
}
