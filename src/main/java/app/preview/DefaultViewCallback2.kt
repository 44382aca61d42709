/*
 * A view callback that ignores both arguments and returns InterstitialAds.isVip() as its result.
 */
package app.preview

import android.view.View
import app.download.list.InterstitialAds

object DefaultViewCallback2 : (Any?, View) -> Any {
    override fun invoke(p1: Any?, p2: View): Any {
        return InterstitialAds.isVip()
    }
}
