/*
 * Contract for a lifecycle-aware controller that reports readiness and showing state, shows or
 * dismisses an ad on an Activity, and takes callbacks for show, result and close.
 */
package app.ads

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver

interface AdViewController : DefaultLifecycleObserver {
    fun isReady(): Boolean

    fun isShowing(): Boolean

    fun showAd(activity: Activity)

    fun dismissAd(activity: Activity)

    /**
     * setAdCallbacks set ad showing callbacks
     * */
    fun setAdCallbacks(
        onAdShowed: (() -> Unit)?,
        onAdResult: ((Boolean, Int) -> Unit)?,
        onAdClosed: (() -> Unit)?,
    )
}
