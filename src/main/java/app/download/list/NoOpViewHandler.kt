/*
 * Interceptor that ignores both arguments and returns InterstitialAds.isVip().
 */
package app.download.list

import android.view.View

object NoOpViewHandler : (Any?, View?) -> Boolean {
    override fun invoke(item: Any?, view: View?): Boolean {
        return InterstitialAds.isVip()
    }
}
