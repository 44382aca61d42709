/*
 * Singleton two-argument predicate that ignores both the dialog and the view and returns
 * InterstitialAds.isVip().
 */
package app.dialog2

import android.view.View
import app.download.list.InterstitialAds
import kotlin.jvm.internal.Lambda

object LoginInsVipCheck : Lambda<Boolean>(2), Function2<ExpandableBottomSheetDialog?,View,Boolean> {
    override fun invoke(p1: ExpandableBottomSheetDialog?, p2: View): Boolean {
        return InterstitialAds.isVip()
    }
}
