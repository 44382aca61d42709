/*
 * When the native ad finishes loading, it is shown in the given container with the multi-preview
 * native layout. This is skipped if the fragment has no context or the user is VIP.
 */
package app.preview

import ads.BaseAd
import android.widget.FrameLayout
import app.ads.AdListener2
import app.download.list.InterstitialAds
import instagram.video.downloader.story.saver.R

class NativeAdListener2(
    private val fragment: MultiAdvertFragment,
    private val adLoader: BaseAd,
    private val adContainer: FrameLayout
) : AdListener2() {

    override fun onAdLoaded(ad: BaseAd) {
        val context = fragment.context
        if (context != null && !InterstitialAds.isVip()) {
            adLoader.showInContainerAt(adContainer, R.layout.layout_ad_native_multi)
        }
    }
}
