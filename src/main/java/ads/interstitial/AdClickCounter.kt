/*
 * Counts each time an interstitial is shown, per ad unit and per calendar day, in the "common_sp"
 * preferences under a key made of the unit id followed by the yyyy-MM-dd date, so the tally starts
 * fresh each day.
 */
package ads.interstitial

import android.app.Activity
import android.content.Context
import ads.BaseAd
import app.ads.AdListener2
import java.util.Date

class AdClickCounter(val loader: InterstitialLoader, val activity: Activity, val ad: BaseAd) : AdListener2() {
    override fun onAdShow() {
        val context = activity.applicationContext
        val todayKey = ad.unitId + InterstitialLoader.DATE_FORMAT.format(Date())
        // A missing key reads as 0, so the first show of a day stores 1.
        var clickCount = context.getSharedPreferences("common_sp", Context.MODE_PRIVATE).getInt(todayKey, 0)
        clickCount++
        context.getSharedPreferences("common_sp", Context.MODE_PRIVATE).edit().putInt(todayKey, clickCount).apply()
        // loads the configured daily limit
        InterstitialLoader.CLICK_LIMIT_CONFIG
    }
}
