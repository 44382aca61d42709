// Stand-in for the maker's San ad SDK base ad (sanbase, not served). With no ad server here, every load
// fails on the main thread as the real SDK does offline; nothing is ever shown, paid or rewarded.
package sanbase

import android.content.Context
import android.os.Handler
import android.os.Looper

abstract class SanAd(val context: Context, val placementId: String) {
    interface LoadListener {
        fun onAdLoadFailed(ad: SanAd, code: Int, message: String)
    }

    /** Receives show events; none happen here, since no ad loads. */
    interface AdListener

    var loadListener: LoadListener? = null
    var adListener: AdListener? = null

    fun load() {
        Handler(Looper.getMainLooper()).post {
            loadListener?.onAdLoadFailed(this, NETWORK_ERROR, "Network Error")
        }
    }

    companion object {
        const val NETWORK_ERROR = 2
    }
}
