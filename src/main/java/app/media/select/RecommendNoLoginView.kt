/*
 * Builds the login card for PersonalActivity entirely in init. It inflates ProfileCardBinding and
 * turns the policy sentence into two grey clickable ranges. It then tries to show the home banner
 * ad in adContainer and wires a debounced ClickHandler to llLogin. HomeBannerAd later reads this
 * object's activity and binding.
 */
package app.media.select

import ads.interstitial.AdManager
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import app.coroutines.setDebouncedClickListener
import app.ui.ClickHandler
import com.google.firebase.analytics.FirebaseAnalytics
import soldedex.AnalyticsEvents
import instagram.video.downloader.story.saver.R
import app.databinding.ProfileCardBinding
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.personal.PersonalActivity
import logging.Logger2

class RecommendNoLoginView(val activity: PersonalActivity) {

    /**
     * Assigned once in init; HomeBannerAd reaches the ad container through it.
     */
    val binding: ProfileCardBinding

    init {
        this.binding = ProfileCardBinding.inflate(LayoutInflater.from(this.activity))
        
        val terms = this.activity.getString(R.string.cookies_policy)
        val privacy = this.activity.getString(R.string.privacy_policy)
        val color999999 = ContextCompat.getColor(this.activity, R.color.color999999)
        
        val termsFormatted = this.activity.getString(R.string.login_policy, terms, privacy)
        
        val spannableString = SpannableStringBuilder(termsFormatted)
        // The cookie span assumes login_policy begins with the terms text, since it covers index 0
        // up to terms.length.
        spannableString.setSpan(CookiePolicySpan(this), 0, terms.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(color999999), 0, terms.length, 0)
        
        // the privacy policy link is the tail of the formatted text
        val privacyStart = termsFormatted.length - privacy.length
        // For example, a 60-character sentence whose privacy text is 14 characters long gets a
        // span from 46 to 60.
        val privacyEnd = termsFormatted.length
        spannableString.setSpan(PrivacyPolicySpan(this), privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(color999999), privacyStart, privacyEnd, 0)
        
        this.binding.tvPrivacyPolicy.text = spannableString
        // LinkMovementMethod lets taps reach the clickable spans; without it the spans render but
        // do nothing.
        this.binding.tvPrivacyPolicy.movementMethod = LinkMovementMethod.getInstance()
        
        showBannerAd()

        this.binding.llLogin.setDebouncedClickListener(ClickHandler(this))
    }

    private fun showBannerAd() {
        Logger2.debug { "MainT:: showBannerAd: " }
        val bannerContainer = this.binding.adContainer
        val ad = AdManager.getAd("home_banner_ad")
        
        // With no ad under home_banner_ad, nothing is attached or shown.
        if (ad != null) {
            // HomeBannerAd is attached before the ready check, so its onAdLoaded handling is set
            // up whichever branch runs.
            ad.adType = HomeBannerAd(this, ad, bannerContainer)
            
            if (AdManager.isAdReady("home_banner_ad")) {
                // When the ad is ready, it is fetched again, an impression is logged, and it is
                // shown right away in the same container.
                AdManager.getAd("home_banner_ad")?.let { readyAd ->
                    Logger2.debug(HomeBannerGetAdLog())
                    App.instance?.let { firebaseApp ->
                        Logger2.debug(
                            AnalyticsEvents.logAndCreateEvent(
                                FirebaseAnalytics.getInstance(firebaseApp).a,
                                "home_banner_impression", null, "home_banner_impression", null
                            )
                        )
                    }
                    readyAd.showInContainer(bannerContainer)
                }
            } else {
                ad.setOrientation()
            }
        }
    }
}
