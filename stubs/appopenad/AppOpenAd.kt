// Stand-in for the maker's ad SDK app-open ad (appopenad, not served).
package appopenad

import adplatform.ShowableAd

interface AppOpenAd : ShowableAd {
    fun isShowing(): Boolean

    /** Whether it may show when the user presses Back. */
    fun canShowOnBack(): Boolean
}
