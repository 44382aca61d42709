// Stand-in for the maker's San mediation adapter helpers (sanadapter, not served): the request holders,
// listeners, placement logs and errors SanAdapter uses. Loads only ever fail here (see sanbase.SanAd),
// so each holder just carries its configuration and load callback, and the load listeners pass the
// failure on to Google Mobile Ads.
package sanadapter

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationBannerAdCallback
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration
import com.google.android.gms.ads.mediation.MediationInterstitialAd
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration
import com.google.android.gms.ads.mediation.MediationRewardedAd
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import kotlin.jvm.internal.Ref
import sanads.SanBanner
import sanads.SanInterstitial
import sanads.SanRewarded
import sanbase.SanAd

object SanAdErrors {
    const val DOMAIN = "com.google.ads.mediation.san"

    fun emptyPlacementError() = AdError(101, "Missing or empty placement id.", DOMAIN)

    fun loadError(code: Int, message: String) = AdError(code, message, DOMAIN)
}

class SanBannerAd(
    val mediationBannerAdConfiguration: MediationBannerAdConfiguration,
    val loadCallback: MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>,
) {
    var banner: SanBanner? = null
}

class SanInterstitialAd(
    val mediationInterstitialAdConfiguration: MediationInterstitialAdConfiguration,
    val loadCallback: MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>,
) {
    var interstitial: SanInterstitial? = null
}

class SanNativeAd(
    val mediationNativeAdConfiguration: MediationNativeAdConfiguration,
    val loadCallback: MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback>,
)

class SanRewardedAd(
    val mediationRewardedAdConfiguration: MediationRewardedAdConfiguration,
    val loadCallback: MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>,
) {
    var rewarded: SanRewarded? = null
}

/** Passes a failed load to the ad's Google Mobile Ads callback. */
private fun MediationAdLoadCallback<*, *>.fail(code: Int, message: String) =
    onFailure(SanAdErrors.loadError(code, message))

class BannerLoadListener(private val ad: SanBannerAd, private val placementId: Ref.ObjectRef<String?>) : SanAd.LoadListener {
    override fun onAdLoadFailed(ad: SanAd, code: Int, message: String) = this.ad.loadCallback.fail(code, message)
}

class InterstitialLoadListener(private val ad: SanInterstitialAd, private val placementId: String) : SanAd.LoadListener {
    override fun onAdLoadFailed(ad: SanAd, code: Int, message: String) = this.ad.loadCallback.fail(code, message)
}

class NativeLoadListener(private val ad: SanNativeAd, private val placementId: String) : SanAd.LoadListener {
    override fun onAdLoadFailed(ad: SanAd, code: Int, message: String) = this.ad.loadCallback.fail(code, message)
}

class RewardedLoadListener(private val ad: SanRewardedAd, private val placementId: String) : SanAd.LoadListener {
    override fun onAdLoadFailed(ad: SanAd, code: Int, message: String) = this.ad.loadCallback.fail(code, message)
}

class BannerAdListener(private val ad: SanBannerAd) : SanAd.AdListener
class InterstitialAdListener(private val ad: SanInterstitialAd, private val placementId: String) : SanAd.AdListener
class NativeAdListener(private val ad: SanNativeAd) : SanAd.AdListener
class RewardedAdListener(private val ad: SanRewardedAd) : SanAd.AdListener

class BannerPlacementLog(private val placementId: Ref.ObjectRef<String?>) : () -> String {
    override fun invoke() = "SanT:: loadBannerAd: placementId: ${placementId.element}"
}

class InterstitialPlacementLog(private val placementId: String?) : () -> String {
    override fun invoke() = "SanT:: loadInterstitialAd: placementId: $placementId"
}

class NativePlacementLog(private val placementId: String?) : () -> String {
    override fun invoke() = "SanT:: loadNativeAd: placementId: $placementId"
}

class RewardedPlacementLog(private val placementId: String?) : () -> String {
    override fun invoke() = "SanT:: loadRewardedAd: placementId: $placementId"
}
