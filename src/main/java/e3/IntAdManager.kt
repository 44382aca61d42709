package e3

import android.app.Activity
import android.content.Intent
import analytics.AdLog
import com.synerix.android.direct.ad.IntAdActivity
import com.synerix.android.direct.bean.AdConfig

/**
 * The direct interstitial: showAd opens IntAdActivity with the config, show reports its impression
 * once the screen is bound; the screen keeps isShowing.
 */
class IntAdManager {
    @Volatile
    var isShowing = false

    fun showAd(activity: Activity, adId: String, config: AdConfig) {
        activity.startActivity(
            Intent(activity, IntAdActivity::class.java)
                .putExtra("intent_config_key", config)
                .putExtra("intent_ad_id_key", adId)
        )
    }

    fun show(activity: Activity, adId: String, config: AdConfig) {
        AdLog.d("direct interstitial show: adId=$adId, appId=${config.appId}")
        trackUrl(config.impressionTrackUrl)
        trackUrl(config.extraImpressionTrackUrl)
    }

    companion object {
        @JvmStatic
        val instance = IntAdManager()
    }
}
