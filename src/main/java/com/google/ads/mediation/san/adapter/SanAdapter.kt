/*
 * Bridges a mediation host to the San SDK. initialize starts the SDK and reports the outcome. Each
 * load method turns a server-supplied "parameter" string into a placement ID, builds the matching
 * San ad, attaches load and ad listeners, then calls load(). The San ad and the host's load
 * callback travel together in a per-format wrapper such as SanBannerAd or SanInterstitialAd, and
 * that wrapper is what the listeners receive. Banner parameters are JSON holding a placement ID
 * and a banner type, while the other three formats use the parameter itself as the placement ID.
 * An empty or missing placement fails the load through the callback before any San ad is created.
 */
package com.google.ads.mediation.san.adapter

import android.content.Context
import android.text.TextUtils

import androidx.annotation.Keep

import com.google.android.gms.ads.VersionInfo
import com.google.android.gms.ads.mediation.Adapter
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationBannerAdCallback
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration
import com.google.android.gms.ads.mediation.MediationConfiguration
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

import logging.Logger

import org.json.JSONObject

import sanadapter.BannerAdListener
import sanadapter.BannerLoadListener
import sanadapter.BannerPlacementLog
import sanadapter.InterstitialAdListener
import sanadapter.InterstitialLoadListener
import sanadapter.InterstitialPlacementLog
import sanadapter.NativeAdListener
import sanadapter.NativeLoadListener
import sanadapter.NativePlacementLog
import sanadapter.RewardedAdListener
import sanadapter.RewardedLoadListener
import sanadapter.RewardedPlacementLog
import sanadapter.SanAdErrors
import sanadapter.SanBannerAd
import sanadapter.SanInterstitialAd
import sanadapter.SanNativeAd
import sanadapter.SanRewardedAd

import sanads.BannerType
import sanads.SanBanner
import sanads.SanInterstitial
import sanads.SanNative
import sanads.SanRewarded

import sanbase.SanAd

import sansdk.SanSdk

@Keep
class SanAdapter : Adapter() {
    companion object {
        const val SAMPLE_SDK_IMAGE_SCALE = 1.0
        /**
         * Prefix used by each logger object in this package, so all adapter log lines share one
         * tag.
         */
        const val PARENT_TAG = "SanT"
    }

    /**
     * Holds the wrapper from the most recent banner load. It is set at the end of loadBannerAd on
     * both the success and failure paths, so reading it before any banner load throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sanBannerAd: SanBannerAd

    /**
     * Reports version 0.0.0 after logging; getVersionInfo returns the same triple.
     */
    override fun getSDKVersionInfo(): VersionInfo {
        Logger.log(SdkVersionLogger)
        val major = 0
        val minor = 0
        val micro = 0
        return VersionInfo(major, minor, micro)
    }

    override fun getVersionInfo(): VersionInfo {
        Logger.log(VersionLogger)
        val major = 0
        val minor = 0
        val micro = 0
        return VersionInfo(major, minor, micro)
    }

    /**
     * Logs the configuration count and each configuration's "parameter" value, then starts the
     * SDK; the configurations are only logged and none is passed to SanSdk.
     */
    override fun initialize(
        context: Context,
        initializationCompleteCallback: InitializationCompleteCallback,
        list: MutableList<MediationConfiguration>,
    ) {
        Logger.log(InitializeListLogger(list))
        for (config in list) {
            Logger.log(InitializeConfigLogger(config))
        }
        // onInitializationSucceeded sits inside the try, so an exception from either SanSdk.init
        // or that callback leads to onInitializationFailed. The message is the literal text "null"
        // when the exception has none.
        try {
            // initialize the San SDK
            SanSdk.init(context)
            initializationCompleteCallback.onInitializationSucceeded()
        } catch (e: Exception) {
            e.printStackTrace()
            initializationCompleteCallback.onInitializationFailed(e.message ?: "null")
        }
    }

    /**
     * Expects a JSON parameter such as {"type":"inner","placementId":"abc"}, which loads an INNER
     * banner for placement abc. Any other type value, or no type at all, keeps NORMAL.
     */
    override fun loadBannerAd(
        adConfiguration: MediationBannerAdConfiguration,
        mediationAdLoadCallback: MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>,
    ) {
        Logger.log(BannerLoadLogger)
        // Create San ad request here.
        val bannerAd = SanBannerAd(adConfiguration, mediationAdLoadCallback)

        // Uses a Ref holder rather than a plain local, so the same object reaches both
        // BannerPlacementLog and BannerLoadListener. It stays null unless JSON parsing succeeds.
        val placementId = Ref.ObjectRef<String?>()
        var type = BannerType.NORMAL
        var parameter = bannerAd.mediationBannerAdConfiguration.serverParameters.getString("parameter")

        // A null or empty parameter skips parsing and leaves the placement null, which the check
        // below turns into a failure.
        if (!parameter.isNullOrEmpty() && parameter.isNotEmpty()) {
            // Malformed JSON makes runCatching yield null, so the block is skipped and the load
            // fails as an empty placement.
            runCatching { JSONObject(parameter) }.getOrNull()?.apply {
                if (this.optString("type") == "inner") {
                    type = BannerType.INNER
                }
                // optString returns an empty string when the key is absent, which also takes the
                // failure path.
                placementId.element = this.optString("placementId")
            }
        }
        Logger.log(BannerPlacementLog(placementId))
        // TextUtils.isEmpty is true for both null and empty, so any case with no placement reports
        // emptyPlacementError and creates no San ad.
        if (TextUtils.isEmpty(placementId.element)) {
            bannerAd.loadCallback.onFailure(SanAdErrors.emptyPlacementError())
        } else bannerAd.apply {
            mediationBannerAdConfiguration.context.let {
                // The non-null cast holds because the empty check above already excluded null.
                val ad = SanBanner(it, placementId.element as String)
                // The banner, its type and both listeners are attached before load() so they are
                // in place when loading begins.
                banner = ad
                ad.bannerType = type
                ad.loadListener = BannerLoadListener(this, placementId)
                ad.adListener = BannerAdListener(this)
                ad.load()
            }
        }
        // Assigned on both paths, so after a failed load this still points at the failed wrapper.
        sanBannerAd = bannerAd
    }

    /**
     * Unlike banners, the raw parameter is the placement ID with no JSON parsing, so a value like
     * {"placementId":"abc"} would be used verbatim as the ID.
     */
    override fun loadInterstitialAd(
        adConfiguration: MediationInterstitialAdConfiguration,
        mediationAdLoadCallback: MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>,
    ) {
        Logger.log(InterstitialLoadLogger)
        // Create San interstitial ad request here.
        SanInterstitialAd(adConfiguration, mediationAdLoadCallback).apply {
            val placementId = mediationInterstitialAdConfiguration.serverParameters.getString("parameter")
            Logger.log(InterstitialPlacementLog(placementId))
            if (TextUtils.isEmpty(placementId)) {
                loadCallback.onFailure(SanAdErrors.emptyPlacementError())
            } else mediationInterstitialAdConfiguration.context.let {
                val ad = SanInterstitial(it, placementId as String)
                interstitial = ad
                ad.loadListener = InterstitialLoadListener(this, placementId)
                ad.adListener = InterstitialAdListener(this, placementId)
                ad.load()
            }
        }
    }

    /**
     * Follows the interstitial flow. The SanNative is kept only in a local typed as the base SanAd
     * and is not stored on the SanNativeAd wrapper, unlike the other formats; its listeners are
     * set through that base type.
     */
    override fun loadNativeAd(
        adConfiguration: MediationNativeAdConfiguration,
        mediationAdLoadCallback: MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback>,
    ) {
        Logger.log(NativeLoadLogger)
        // create San native ad request here.
        SanNativeAd(adConfiguration, mediationAdLoadCallback).apply {
            val placementId = mediationNativeAdConfiguration.serverParameters.getString("parameter")
            Logger.log(NativePlacementLog(placementId))
            if (TextUtils.isEmpty(placementId)) {
                loadCallback.onFailure(SanAdErrors.emptyPlacementError())
            } else mediationNativeAdConfiguration.context.let {
                val ad: SanAd = SanNative(it, placementId as String)
                ad.loadListener = NativeLoadListener(this, placementId)
                ad.adListener = NativeAdListener(this)
                ad.load()
            }
        }
    }


    /**
     * Follows the interstitial flow: the raw parameter is the placement ID, and the created
     * SanRewarded is stored on the wrapper as rewarded before load() is called.
     */
    override fun loadRewardedAd(
        adConfiguration: MediationRewardedAdConfiguration,
        mediationAdLoadCallback: MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>,
    ) {
        Logger.log(RewardedLoadLogger)
        // create San rewarded ad request here.
        SanRewardedAd(adConfiguration, mediationAdLoadCallback).apply {
            val placementId = mediationRewardedAdConfiguration.serverParameters.getString("parameter")
            Logger.log(RewardedPlacementLog(placementId))
            if (TextUtils.isEmpty(placementId)) {
                loadCallback.onFailure(SanAdErrors.emptyPlacementError())
            } else mediationRewardedAdConfiguration.context.let {
                val ad = SanRewarded(it, placementId as String)
                rewarded = ad
                ad.loadListener = RewardedLoadListener(this, placementId)
                ad.adListener = RewardedAdListener(this)
                ad.load()
            }
        }
    }
}
