// Stand-in for the maker's ad SDK platform (adplatform, not served): an ad network as the app's ad
// module sees it, with one holder per ad slot. No platform implementation is served.
package adplatform

import adconfig.AdSettings
import adcore.AdType

interface ShowableAd {
    fun show(placement: String)
}

interface AdHolder {
    val type: AdType
    val currentAd: ShowableAd?
    fun obtainAd(): ShowableAd?
    fun instance(): AdInstance?
}

/** A slot's ad instance: whether its ad may show at a placement. */
interface AdInstance {
    fun check(placement: String): Boolean
}

interface AdPlatform {
    suspend fun initialize(options: AdSettings.Options)
    fun adHolders(): Map<String, AdHolder>
}
