/*
 * Two-argument handler that ignores both arguments and returns only whether the user is VIP.
 */
package app.preview

import android.view.View
import app.download.list.InterstitialAds
import kotlin.jvm.internal.Lambda

internal object DefaultViewAction : Lambda<Any>(2), Function2<Any?, View, Any> {
    override fun invoke(param1: Any?, param2: View) = InterstitialAds.isVip()
}
