/*
 * Reacts to reward ad events on behalf of one RewardDialog: failures show a toast, loads refresh
 * the dialog, closing credits the reward and clicks dismiss it.
 */
package reward.ads

import ads.BaseAd
import android.widget.Toast
import app.ads.AdListener2 as AdListener
import logging.Logger
import app.ui.EventLogger
import com.google.firebase.analytics.FirebaseAnalytics
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.App

class RewardDialogAdListener(
    private val dialog: RewardDialog
) : AdListener() {
    override fun onAdFailed(code: Int, message: String?) {
        Logger.d { "onAdFailedToLoad: " }
        // Posted through the app's mainHandler; if App.instance or its handler is null, no toast
        // is shown.
        App.instance?.mainHandler?.post(Runnable {
            Toast.makeText(dialog.context, R.string.toast_unknown_failed, Toast.LENGTH_SHORT).show()
        })
    }


    override fun onAdLoaded(ad: BaseAd) {
        dialog.updateStatus(false)

        // Clears the shared start time that updateStatus records while waiting for a load.
        RewardDialog.lastGiveTime = -1
    }

    override fun onAdClose() {
        dialog.context?.also { context ->
            FirebaseAnalytics.getInstance(context)
                .logEvent("rewardAd_getReward", dialog.analyticsBundle)
            EventLogger.logEvent(
                "rewardAd_getReward", dialog.analyticsBundle,
                Logger
            )
        }
        // Credits plusCount on every close and persists it, then runs the dialog's onReward
        // callback.
        RewardManager.getInstance().apply {
            remainingCount += RewardManager.plusCount
            Logger.d { "Personal:: reward: ===========>after reward: ${this.remainingCount}" }
            saveRemainingCount()
        }
        dialog.onReward()
    }

    override fun onAdClick() {
        dialog.dismiss()
    }
}
