/*
 * Starts rewarded-ad loads for a RewardAd, which receives the result through its own loadCallback.
 */
package ads.reward

import android.util.Log
import app.ads.AdLoadingState
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import analytics.AdLog

class RewardAdLoader(private val rewardAd: RewardAd) : AdLoadingState {

    /**
     * This always reports false, even while a load is running.
     */
    override fun isLoading(): Boolean {
        return false
    }

    override fun reset() {
        if (AdLog.isLoggable(3)) {
            Log.d("BaseRewardAd", "loadAd ${rewardAd.adName} ${rewardAd.unitId}")
        }
        rewardAd.tracker.trackLoadStart()
        // An empty default request is sent, and every call starts a new load.
        RewardedAd.load(
            rewardAd.activity,
            rewardAd.unitId,
            AdRequest.Builder().build(),
            rewardAd.loadCallback
        )
    }
}
