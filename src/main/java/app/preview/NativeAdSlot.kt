/*
 * Listens for a native ad load and, once it has loaded, logs a line and draws the ad into the
 * given holder's container with the multi native layout. Nothing is drawn if the host activity is
 * blocked at that moment.
 */
package app.preview

import app.ads.AdListener2
import ads.BaseAd
import app.ads.events.AdErrorFormatter
import logging.Logger2
import instagram.video.downloader.story.saver.R

internal class NativeAdSlot(
    private val host: MultiItemAdapter,
    private val nativeAd: BaseAd,
    private val container: MultiItemAdapter.AdViewHolder
) : AdListener2() {

    override fun onAdLoaded(ad: BaseAd) {
        if (AdErrorFormatter.isBlocked(host.activity)) return
        Logger2.log(NativeAdShowTwoLog)
        nativeAd.showInContainerAt(container.adContainer, R.layout.layout_ad_native_multi)
    }

    private object NativeAdShowTwoLog : Function0<String> {
        override fun invoke(): String = "MultiFragmentItemAdapterTT:: showNativeAd: show2"
    }
}
