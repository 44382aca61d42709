/*
 * Ignores both arguments and returns the result of InterstitialAds.isVip().
 */
package app.preview

import android.view.View
import app.download.list.InterstitialAds

object DefaultInvokeHandler : (Any?, View) -> Any {
    override fun invoke(method: Any?, args: View): Any {
        return InterstitialAds.isVip()
    }
}
