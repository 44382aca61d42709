/*
 * Shows a banner ad in its container once loading ends, but only while the fragment has a context
 * that AdErrorFormatter does not report as destroyed.
 */
package app.download.list

import android.widget.FrameLayout
import app.ads.AdListener2
import ads.BaseAd
import app.ads.events.AdErrorFormatter

class BannerAdListener(
    private val fragment: DownloadListFragment,
    private val ad: BaseAd,
    private val adContainer: FrameLayout
) : AdListener2() {
    override fun onAdLoaded(ad: BaseAd) {
        if (fragment.context?.let {
                !AdErrorFormatter.isContextDestroyed(it)
            } == true) {
            // The ad from the constructor is shown, not the onAdLoaded parameter; a detached
            // fragment has a null context, so the check fails.
            this.ad.showInContainer(adContainer)
        }
    }
}
