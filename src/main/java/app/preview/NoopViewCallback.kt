/*
 * Ignores both the label resource and the view, returning InterstitialAds.isVip() on each call.
 */
package app.preview

import android.view.View
import app.download.list.InterstitialAds
import app.functions.Function2

internal object NoopViewCallback : Function2<Int, View, Any?> {
    override fun invoke(labelRes: Int, view: View): Any? = InterstitialAds.isVip()
}
