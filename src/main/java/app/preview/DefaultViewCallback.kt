/*
 * Ignores both arguments and returns the VIP check, typed as a nullable result.
 */
package app.preview

import android.view.View
import app.download.list.InterstitialAds
import kotlin.jvm.internal.Lambda

internal object DefaultViewCallback : Lambda<Any?>(2), Function2<Any?, View, Any?> {
    override fun invoke(param1: Any?, param2: View) = InterstitialAds.isVip()
}
