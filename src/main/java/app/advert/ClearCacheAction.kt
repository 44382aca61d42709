package app.advert

import ads.AdManager

/**
 * Clears every loaded ad from AdManager.adCache, but only when passed true.
 */
internal object ClearCacheAction : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) {
            AdManager.adCache.clear()
        }
    }
}
