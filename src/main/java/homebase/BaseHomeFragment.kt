package homebase

import android.os.Bundle
import android.view.View
import app.download.list.InterstitialAds
import app.home.ui.BaseFragment

/**
 * Base of the home tab: a pager page that also hears when the user's VIP state changes while its
 * view exists.
 */
abstract class BaseHomeFragment(index: Int) : BaseFragment(index) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        InterstitialAds.premiumLiveData.observe(viewLifecycleOwner) { onVipChanged() }
    }

    /** The VIP state has changed. */
    open fun onVipChanged() {}
}
