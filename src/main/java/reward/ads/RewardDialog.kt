/*
 * Shows a dialog offering extra downloads in exchange for watching an ad. onCreate wires the
 * buttons and attaches a RewardDialogAdListener to the "reward_ad" slot, and onDetachedFromWindow
 * clears it again. updateStatus switches between a ready state and a loading state that prepares
 * the ad, and the listener calls back into it once the ad loads. The reward is credited through
 * RewardManager either in the interstitial callback here or by the listener when the reward ad
 * closes.
 */
package reward.ads

import ads.interstitial.AdManager
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import util2.RemoteConfigManager2 as RemoteConfigManager
import app.coroutines.setDebouncedClickListener
import logging.Logger
import app.databinding.LottieBaseBinding
import app.ui.EventLogger
import com.google.firebase.analytics.FirebaseAnalytics
import instagram.video.downloader.story.saver.R
import java.util.Calendar

class RewardDialog(
    context: Context,
    source: String?,
    from: String,
    val onReward: () -> Unit
) : Dialog(context, R.style.CustomDialog) {

    /**
     * Shared with RewardDialogAdListener, which logs its reward event with this same bundle.
     */
    val analyticsBundle = Bundle().apply {
        putString("from", source)
        putString("species", from)
    }

    var binding = LottieBaseBinding.inflate(LayoutInflater.from(context))

    /**
     * Selects which ad the watch button shows; it is changed only through updateStatus.
     */
    private var isUseInterstitial = false

    init {
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context?.also { context ->
            FirebaseAnalytics.getInstance(context)
                .logEvent("rewardAd_show", analyticsBundle)
            EventLogger.logEvent(
                "rewardAd_show", analyticsBundle,
                Logger
            )
        }

        binding.ivClose.setDebouncedClickListener {
            dismiss()
        }
        // Interstitial mode credits the reward here and dismisses; reward-ad mode leaves crediting
        // to the attached listener's onAdClose.
        binding.clWatch.setDebouncedClickListener {
            if (isUseInterstitial) {
                Logger.d { "onCreate: showInterstitialAds" }
                // When rewarded is false nothing happens, so the dialog stays open.
                AdManager.showInterstitialAd(context, "parse_complete_int_ad") { rewarded: Boolean ->
                    if (rewarded) {
                        context?.also { context ->
                            FirebaseAnalytics.getInstance(context)
                                .logEvent("rewardAd_interstitial_getReward", analyticsBundle)
                            EventLogger.logEvent(
                                "rewardAd_interstitial_getReward", analyticsBundle,
                                Logger
                            )
                        }
                        RewardManager.getInstance().apply {
                            remainingCount += RewardManager.plusCount
                            Logger.d { "Personal:: reward: ===========>after reward: ${this.remainingCount}" }
                            saveRemainingCount()
                        }
                        onReward()
                        dismiss()
                    }
                }
            } else {
                val ad = AdManager.getAd("reward_ad")
                ad?.adType = RewardDialogAdListener(this)
                AdManager.showAd(context, "reward_ad")
            }
        }
        // Reattaches the listener and refreshes the view without changing the current ad mode.
        binding.llGetPremium.setDebouncedClickListener {
            val ad = AdManager.getAd("reward_ad")
            ad?.adType = RewardDialogAdListener(this)
            updateStatus(isUseInterstitial)
        }

        // Attached before the first updateStatus so that a load triggered by prepareAd reports
        // back to this dialog.
        val ad = AdManager.getAd("reward_ad")
        ad?.adType = RewardDialogAdListener(this)
        binding.pbWatch.setAnimation("ins2_progress_bar.json")
        updateStatus(false)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val ad = AdManager.getAd("reward_ad")
        // Detaching the listener keeps later ad callbacks from reaching a dialog that is no longer
        // shown.
        ad?.adType = null
    }

    fun updateStatus(isUseInt: Boolean) {
        Logger.d { "updateStatus: isUseInt: $isUseInt" }
        isUseInterstitial = isUseInt
        if (AdManager.isAdReady("reward_ad") || (isUseInterstitial && AdManager.isAdReady("parse_complete_int_ad"))) {
            binding.pbWatch.visibility = View.GONE
            binding.ivReload.visibility = View.GONE
            // Shows the remote plus count when positive, else 6; for example a remote value of 0
            // gives 6 and 10 gives 10, the same fallback RewardManager.plusCount uses.
            binding.tvWatch.text = context.getString(
                R.string.watch_get_download,
                RemoteConfigManager.getLong("patch_reward_plus_count")
                    .toInt()
                    .takeIf { it > defaultFlag } ?: 6
            )
        } else {
            binding.pbWatch.visibility = View.VISIBLE
            binding.pbWatch.playAnimation()
            binding.ivReload.visibility = View.GONE
            binding.tvWatch.setText(R.string.loading)
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            // lastGiveTime is set only while it is still -1, on a day other than the stored
            // give_day_key day, and when patch_reward_give_count is nonzero; the listener's
            // onAdLoaded resets it to -1.
            if (networkInfo != null && networkInfo.isConnected) {
                // Only the day of the month is compared, so the 5th of two different months counts
                // as the same day.
                val today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                val sharedPreferences =
                    context.getSharedPreferences("common_sp", Context.MODE_PRIVATE)
                val preference = sharedPreferences.getInt("give_day_key", 0)
                val limit = RemoteConfigManager.getLong("patch_reward_give_count")
                if (preference != today && limit.toInt() != defaultFlag && lastGiveTime == -1L) {
                    Logger.d { "Personal:: updateStatus: updateStatus: set startTime, date: $today" }
                    lastGiveTime = System.currentTimeMillis()
                }
                AdManager.prepareAd("reward_ad")
            } else {
                val currentContext = context
                // Skips the toast when the context is an activity that is finishing.
                if (currentContext != null && (currentContext !is Activity || !currentContext.isFinishing)) {
                    Toast.makeText(
                        currentContext, R.string.network_error_notice, Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        window?.let {
            val metrics = DisplayMetrics()
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(metrics)
            // Width is 80% of the screen width, e.g. 1080 px gives 864 px; height wraps the
            // content.
            it.setLayout((metrics.widthPixels * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    @SuppressLint("DialogCompatIssue")
    override fun show() {
        // Guards against showing an already visible dialog a second time.
        if (isShowing) return
        super.show()
    }

    companion object {
        /**
         * -1 means no start time is recorded; the value is shared by all dialog instances.
         */
        var lastGiveTime: Long = -1

        private const val defaultFlag = 0
    }

}
