/*
 * Singleton predicate for VipLoginDialog that ignores both of its arguments and returns
 * InterstitialAds.isVip().
 */
package app.dialog2

import android.view.View
import app.download.list.InterstitialAds
import kotlin.jvm.internal.Lambda

object VipLoginVipCheck : Lambda<Boolean>(2), Function2<VipLoginDialog?,View,Boolean> {
    override fun invoke(p1: VipLoginDialog?, p2: View): Boolean {
        return InterstitialAds.isVip()
    }
}
