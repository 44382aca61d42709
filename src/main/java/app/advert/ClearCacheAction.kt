package app.advert

import ads.AdCache

/**
 * Clears every loaded ad from AdCache, but only when passed true.
 */
internal object ClearCacheAction : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) {
            AdCache.loadedAds.clear()
        }
    }
}
