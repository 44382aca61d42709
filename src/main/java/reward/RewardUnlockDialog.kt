package reward

import ads.interstitial.AdManager
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.ads.AdListener2
import app.coroutines.setDebouncedClickListener
import app.ui.EventLogger
import instagram.video.downloader.story.saver.R
import logging.Logger

/**
 * Offers one use of a feature for the "reward_ad" reward ad: the button shows the ad when it is
 * loaded (else starts loading it), and [onReward] runs when the watched ad closes.
 */
class RewardUnlockDialog(
    context: Context,
    val analyticsBundle: Bundle,
    iconRes: Int,
    title: String,
    buttonText: String,
    val onReward: () -> Unit,
) : Dialog(context, R.style.CustomDialog) {

    private var closeListener: (() -> Unit)? = null

    init {
        setContentView(R.layout.dialog_reward_unlock)
        findViewById<ImageView>(R.id.ivIcon).setImageResource(iconRes)
        findViewById<TextView>(R.id.tvTitle).text = title
        findViewById<TextView>(R.id.tvButton).text = buttonText
        findViewById<ImageView>(R.id.ivClose).setDebouncedClickListener {
            closeListener?.invoke()
            dismiss()
        }
        findViewById<TextView>(R.id.tvButton).setDebouncedClickListener { showRewardAd() }
    }

    /** Runs when the user closes the dialog without watching the ad. */
    fun setOnCloseListener(listener: () -> Unit) {
        closeListener = listener
    }

    override fun cancel() {
        closeListener?.invoke()
        super.cancel()
    }

    private fun showRewardAd() {
        EventLogger.logEvent("rewardAd_show", analyticsBundle, Logger)
        val ad = AdManager.getAd("reward_ad")
        ad?.adType = UnlockAdListener()
        if (!AdManager.isAdReady("reward_ad") || !AdManager.showAd(context, "reward_ad")) {
            Toast.makeText(context, R.string.loading, Toast.LENGTH_SHORT).show()
            AdManager.prepareAd("reward_ad")
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val ad = AdManager.getAd("reward_ad")
        if (ad?.adType is UnlockAdListener) ad.adType = null
    }

    private inner class UnlockAdListener : AdListener2() {
        override fun onAdFailed(code: Int, message: String?) {
            Toast.makeText(context, R.string.toast_unknown_failed, Toast.LENGTH_SHORT).show()
        }

        override fun onAdClose() {
            EventLogger.logEvent("rewardAd_getReward", analyticsBundle, Logger)
            onReward()
            dismiss()
        }
    }
}
