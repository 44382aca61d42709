/*
 * An ad listener that, once its native ad has loaded, shows that ad in the holder's ad container
 * using the multi-preview native layout. It skips the display when AdErrorFormatter reports that
 * the adapter's activity is unavailable.
 */
package app.preview

import app.ads.AdListener2
import ads.BaseAd
import app.ads.events.AdErrorFormatter
import instagram.video.downloader.story.saver.R
import logging.Logger2

class NativeAdLoadListener(private val adapter: MultiItemAdapter, private val nativeAd: BaseAd, private val holder: MultiItemAdapter.AdViewHolder) : AdListener2() {
    override fun onAdLoaded(ad: BaseAd) {
        if (!AdErrorFormatter.isActivityUnavailable(adapter.activity)) {
            Logger2.sink.log(NativeAdShowLog)
            nativeAd.showInContainerAt(holder.adContainer, R.layout.layout_ad_native_multi)
        }
    }

    /**
     * Supplies the log text for the display step.
     */
    object NativeAdShowLog : () -> Any {
        override fun invoke(): Any {
            return "MultiFragmentItemAdapterTT:: showNativeAd: show2"
        }
    }
}
