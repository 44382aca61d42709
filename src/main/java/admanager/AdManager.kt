package admanager

import android.app.Activity
import android.content.Intent
import analytics.AdLog
import com.synerix.android.direct.ad.OpenAdActivity
import com.synerix.android.direct.bean.AdConfig
import e3.trackUrl

/**
 * The direct app-open ad: load opens OpenAdActivity with the config, show reports its impression
 * once the screen is bound; the screen keeps isOpenAdVisible.
 */
class AdManager {
    @Volatile
    var isOpenAdVisible = false

    fun load(activity: Activity, adId: String, config: AdConfig) {
        activity.startActivity(
            Intent(activity, OpenAdActivity::class.java)
                .putExtra("intent_config_key", config)
                .putExtra("intent_ad_id_key", adId)
        )
    }

    fun show(activity: Activity, adId: String, config: AdConfig) {
        AdLog.d("direct open ad show: adId=$adId, appId=${config.appId}")
        trackUrl(config.impressionTrackUrl)
        trackUrl(config.extraImpressionTrackUrl)
    }

    companion object {
        @JvmStatic
        val instance = AdManager()
    }
}
