/*
 * A page-change callback for the activity's pager that handles a selected page only after a scroll
 * state change has been seen. It then switches the activity to the fragment at that position and
 * may ask the initial data loader for more items near the end of the list. It also logs a swipe
 * event to Firebase and EventLogger. Entering a MultiAdvertFragment logs an advert event; any
 * other page invokes the native-ad request callback.
 */
package app.preview

import app.ui.EventLogger
import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.multipreview.MultiPreviewActivity
import logging.Logger2
import swipead.SwipeAdCallbacks
import swipead.SwipeAdLog

class PreviewPageChangeListener(private val activity: MultiPreviewActivity) : ViewPager2.OnPageChangeCallback() {
    // 用于标记是否真正开始滑动
    private var isScrolling = false

    /**
     * Any state change, idle included, sets the flag.
     */
    override fun onPageScrollStateChanged(state: Int) {
        isScrolling = true  // 若状态变化，说明用户滑动中
        Logger2.sink.log { "onPageScrollStateChanged: state: $state" }
    }

    override fun onPageSelected(position: Int) {
        // A selection made without a prior state change, such as a jump in code, is ignored, and
        // the flag is cleared so that each scroll handles one selection.
        if (isScrolling) {  // 只有在真正滑动后才执行
            isScrolling = false
            Logger2.sink.log { "MultiPreviewActivityTT:: onPageSelected: position: $position" }
            // With no fragment list, or a position outside it, switchFragment gets null.
            val currentFragment = activity.fragments?.getOrNull(position)
            activity.switchFragment(currentFragment)
            if (activity.isFirstShow) {
                if (!activity.adReady) {
                    val adsBeforeList = activity.countAdsBefore(position)
                    val items = activity.initialData?.getItems()
                    // Loads more once countAdsBefore(position) reaches items.size minus 3; for 10
                    // items that is 7.
                    if (items != null && adsBeforeList >= items.size - 3) {
                        var result = false
                        val loader = activity.initialData
                        if (loader != null) {
                            val listenerProvider = PreviewDataListener(activity)
                            if (loader.loadItems(ListUpdateCallback(loader, listenerProvider))) {
                                result = true
                            }
                        }
                        // Both flags take the result of loadItems, so a failed or skipped load
                        // clears isFirstShow and stops further load attempts.
                        activity.adReady = result
                        activity.isFirstShow = result
                    }
                }
            }
            val data = Bundle()
            data.putString("type", activity.fromSource)
            FirebaseAnalytics.getInstance(activity).logEvent("preview_swipe_top_bottom", data)
            EventLogger.logEvent("preview_swipe_top_bottom", data, Logger2.sink)

            if (currentFragment is MultiAdvertFragment) {
                val params = Bundle()
                params.putString("from", activity.fromSource)
                params.putString("type", "TopBottom")
                FirebaseAnalytics.getInstance(activity).logEvent("preview_swipe_enter_advert", params)
                EventLogger.logEvent("preview_swipe_enter_advert", params, Logger2.sink)
            } else {
                SwipeAdCallbacks.applyForNativeAd?.invoke()
                Logger2.sink.log(SwipeAdLog)
            }
        }
    }
}
