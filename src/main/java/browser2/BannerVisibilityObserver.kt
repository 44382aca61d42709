/*
 * Observes a value that must be a non-null Boolean, since anything else makes the cast throw. True
 * posts a runnable to the frequent page and removes the bottom ad; false refreshes the tabs and
 * shows it. clPremium's visibility follows the negated value.
 */
package browser2

import app.coroutines.toVisibility
import frequent.FrequentPageRunnable

class BannerVisibilityObserver(private val fragment: InstagramHomeFragment) : androidx.lifecycle.Observer<Any?> {
    override fun onChanged(value: Any?) {
        val hasPermission = value as Boolean
        if (hasPermission) {
            fragment.homeController?.frequentlyPage?.apply {
                binding?.recyclerView?.post(FrequentPageRunnable(this, 1))
            }
            fragment.bottomAdManager?.removeBottomAd()
        } else {
            fragment.postTabRefresh()
            fragment.bottomAdManager?.showBottomAd()
        }
        fragment.binding.clPremium.visibility = (!hasPermission).toVisibility()
    }
}
