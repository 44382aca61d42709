package app.family

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens a family ad's link when its icon or banner is tapped: the ad a placement shows now
 * (FamilyAd.curIndex) is looked up at click time and its url opened in the app that handles it.
 */
object FamilyAdCenter {
    const val SOURCE_ICON = "icon"

    class ClickInfo(val context: Context, val adInfo: FamilyAdInfo?)

    fun getClickInfoForJump(adPlacement: String, context: Context): ClickInfo {
        val ad = FamilyAdManager.adCache[adPlacement]
        return ClickInfo(context, ad?.adInfoList?.getOrNull(ad.curIndex))
    }

    /** Does nothing when the placement shows no ad or no app can open its url. */
    fun tryToJump(clickInfo: ClickInfo, source: String) {
        val url = clickInfo.adInfo?.url
        if (url.isNullOrEmpty()) return
        try {
            clickInfo.context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
