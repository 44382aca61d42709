/*
 * Builds the profile card shown when not logged in. The card has a policy sentence whose cookie
 * and privacy parts can be tapped, a home banner ad, and three tap targets that each log an event
 * and call onBack. All wiring happens in init, so the holder is complete once constructed, and
 * BannerAdListener finishes the banner when it loads later.
 */
package app.home

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import ads.interstitial.AdManager
import app.databinding.ProfileCardBinding
import app.ui.EventLogger
import com.google.firebase.analytics.FirebaseAnalytics
import logging.Logger
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.downloads.recommend.DownloadRecommendActivity
import app.coroutines.setDebouncedClickListener

class NoLoginHolder(
    @JvmField val activity: DownloadRecommendActivity,
    @JvmField val onBack: () -> Unit
) {

    val binding: ProfileCardBinding = ProfileCardBinding.inflate(LayoutInflater.from(activity))

    init {
        val cookiePolicy = activity.getString(R.string.cookies_policy)
        val privacyPolicy = activity.getString(R.string.privacy_policy)
        val policyColor = ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color999999))
        // The spans are placed by length alone, so the login_policy format must put the cookie
        // text first and the privacy text last.
        val policy = activity.getString(R.string.login_policy, cookiePolicy, privacyPolicy)
        SpannableStringBuilder(policy).apply {
            setSpan(CookiePolicyLinkSpan(this@NoLoginHolder), 0, cookiePolicy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(policyColor, 0, cookiePolicy.length, 0)
            // Example: a 60-character policy with a 14-character privacy text gets its privacy
            // span over 46 to 60.
            setSpan(
                PrivacyPolicyLinkSpan(this@NoLoginHolder),
                policy.length - privacyPolicy.length,
                policy.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // A new color span is needed here, because setting the same span object again would
            // move it off the cookie text rather than add a second one.
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color999999)),
                policy.length - privacyPolicy.length,
                policy.length,
                0
            )
        }.let {
            binding.tvPrivacyPolicy.text = it
        }
        // LinkMovementMethod is what lets taps reach the ClickableSpan objects.
        binding.tvPrivacyPolicy.movementMethod = LinkMovementMethod.getInstance()

        Logger.logSink.log(ShowBannerAdLog)
        val adContainer = binding.adContainer
        // With no ad object for the key, the whole banner step is skipped.
        AdManager.getAd("home_banner_ad")?.apply {
            // The listener stored in adType takes over when the ad reports it has loaded.
            adType = BannerAdListener(this@NoLoginHolder, this, adContainer)
            // A ready ad is shown at once and an impression is logged; otherwise only
            // setOrientation is called here.
            if (AdManager.isAdReady("home_banner_ad")) {
                AdManager.getAd("home_banner_ad")?.let {
                    Logger.logSink.log(BannerAdGetAdLog)
                    App.instance?.let { app ->
                        FirebaseAnalytics.getInstance(app).logEvent("home_banner_impression", null)
                        EventLogger.logEvent("home_banner_impression", null, Logger.logSink)
                    }
                    it.showInContainer(adContainer)
                }
            } else {
                setOrientation()
            }
        }
        // The settings, profile-frame and name taps all log an event and leave through onBack, and
        // the last two log the same event.
        binding.llLogin.setDebouncedClickListener {
            EventLogger.logEvent("download_recommend_click_setting", null)
            onBack.invoke()
        }
        binding.flProfile.setDebouncedClickListener {
            EventLogger.logEvent("download_recommend_click_profile", null)
            onBack.invoke()
        }
        binding.tvName.setDebouncedClickListener {
            EventLogger.logEvent("download_recommend_click_profile", null)
            onBack.invoke()
        }
    }

}
