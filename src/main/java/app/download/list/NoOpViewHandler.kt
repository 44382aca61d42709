package app.download.list

import android.view.View

object NoOpViewHandler : (Any?, View) -> Any? {
    /**
     * Ignores both arguments and returns InterstitialAds.isVip().
     */
    override fun invoke(item: Any?, view: View): Any? {
        return InterstitialAds.isVip()
    }
}
