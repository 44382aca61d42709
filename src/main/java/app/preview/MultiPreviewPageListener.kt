/*
 * Reacts to page selections on the preview pager, but only to those that come after a scroll-state
 * change. For each such selection it refreshes the fragment's current page, counts the page
 * change, and logs swipe analytics. It then either logs entry into an ad page or runs the
 * interstitial action. The scrolling flag is the only state kept.
 */
package app.preview

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import ads.AdManager
import app.databinding.MultiPreviewBinding2
import logging.Logger
import app.ui.EventLogger
import com.google.firebase.analytics.FirebaseAnalytics

internal class MultiPreviewPageListener(
    val activity: MultiPreviewFragment,
    val pageHolder: MultiPreviewBinding2
) : ViewPager2.OnPageChangeCallback() {

    private var scrolling = false

    override fun onPageScrollStateChanged(state: Int) {
        scrolling = true
        Logger.log { "${activity.hashCode()} onPageScrollStateChanged: state: $state" }
    }

    override fun onPageSelected(position: Int) {
        // A selection with no earlier scroll-state callback is ignored. Clearing the flag means
        // each run of scroll-state changes gives at most one handled selection.
        if (!scrolling) return
        scrolling = false
        Logger.log { "${activity.hashCode()} onPageSelected: position: $position, curPosition: ${pageHolder.pager.currentItem}" }
        activity.refreshCurPage(position)
        activity.pageIndex++
        val context = activity.context
        val bundle = Bundle()
        bundle.putString("type", activity.fromTag)
        if (context != null) {
            FirebaseAnalytics.getInstance(context).logEvent("preview_swipe_left_right", bundle)
            EventLogger.logEvent("preview_swipe_left_right", bundle, Logger)
        }
        // A null list or an out-of-range position counts as a non-ad page, so it takes the
        // interstitial path.
        val isAd = activity.dataList?.getOrNull(position)?.isAd == true
        if (isAd) {
            val adContext = activity.context
            val adBundle = Bundle()
            adBundle.putString("from", activity.fromTag)
            adBundle.putString("type", "LeftRight")
            if (adContext != null) {
                FirebaseAnalytics.getInstance(adContext).logEvent("preview_swipe_enter_advert", adBundle)
                EventLogger.logEvent("preview_swipe_enter_advert", adBundle, Logger)
            }
        } else {
            val showAction = AdManager.showInterstitialAction
            showAction?.invoke()
            Logger.log { "${activity.hashCode()} onPageSelected: showInterstitial" }
        }
    }
}
