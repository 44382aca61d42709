// Stand-in for the maker's ad SDK banner (bannerad, not served): what a banner container drives. No
// platform implementation is served, so no banner exists here; the container stays empty.
package bannerad

import adevents.AdEvents
import android.content.Context
import android.view.View
import kotlinx.coroutines.CoroutineScope

interface BannerAd {
    val scope: CoroutineScope
    var listener: AdEvents.Listener?
    fun getAdView(create: Boolean): View?
    fun createPlaceholderView(context: Context): View?
    fun onViewAttached(attached: Boolean)
    fun resume()
    fun pause()
    fun destroy()
}
