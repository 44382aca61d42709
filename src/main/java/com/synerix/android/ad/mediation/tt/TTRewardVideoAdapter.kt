/*
 * Bridges the Google Mobile Ads rewarded mediation interface to the TT SDK's rewarded video.
 * initialize only checks for an Activity and at least one rewarded configuration. loadRewardedAd
 * reads an app id and a code id from the comma-separated "parameter" server value, builds an
 * AdSlot and asks a TT loader for a video. The load listener stores the ad, marks the load as
 * successful and hands this adapter to the load callback, keeping the rewarded callback it
 * returns. The interaction listener then forwards show, click, close, completion, video error and
 * verified rewards to that callback, and showAd works only after such a successful load.
 */
package com.synerix.android.ad.mediation.tt

import android.app.Activity
import android.content.Context
import android.util.Log

import androidx.annotation.Keep

import com.synerix.android.ad.mediation.tt.sdk.TTAdNativeProvider
import com.synerix.android.ad.mediation.tt.sdk.TTMediationSetting
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

import com.google.android.gms.ads.AdFormat
import com.google.android.gms.ads.VersionInfo
import com.google.android.gms.ads.mediation.Adapter
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationConfiguration
import com.google.android.gms.ads.mediation.MediationRewardedAd
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration

import java.util.concurrent.atomic.AtomicBoolean

@Keep
class TTRewardVideoAdapter : Adapter(), MediationRewardedAd {

    /**
     * Activity saved by loadRewardedAd; showAd uses it instead of the context it receives.
     */
    private var mContext: Activity? = null
    /**
     * Replaced at the start of every load, before any validation, so the TT load listener reports
     * to the most recent request.
     */
    private var admobAdLoadCallback: MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>? = null

    /**
     * Set from onSuccess once an ad loads; while it is null, interaction events are not forwarded.
     */
    private var admobRewardedAdCallback: MediationRewardedAdCallback? = null

    private var mttRewardVideoAd: TTRewardVideoAd? = null

    /**
     * Written only by the load listener, true after onRewardVideoAdLoad and false after onError,
     * and read by showAd.
     */
    private val isLoadSuccess = AtomicBoolean(false)

    /**
     * Collects the ad unit IDs of the rewarded configurations and reports success to the
     * callback, or failure when the context is not an Activity or no ad unit ID was found.
     */
    override fun initialize(
        context: Context?,
        initCallback: InitializationCompleteCallback?,
        mediationConfigurationList: List<MediationConfiguration>?
    ) {

        // Only the context type is checked here; this method starts no SDK.
        if (context !is Activity) {
            initCallback?.onInitializationFailed("TT Mediation SDK requires an Activity context to initialize")
            return
        }

        val adUnitIDs = mutableListOf<String>()
        for (mediationConfiguration in mediationConfigurationList.orEmpty()) {
            // Formats other than rewarded are skipped, so a list holding only other formats ends
            // in failure below.
            if (mediationConfiguration.format !== AdFormat.REWARDED) {
                continue
            }
            // Only the first comma-separated token is kept, e.g. "A,B" adds "A"; a configuration
            // without the key adds nothing.
            mediationConfiguration.serverParameters.getString("parameter")?.split(",")
                ?.getOrNull(0)?.let {
                    adUnitIDs.add(it)
                }
        }

        if (TTMediationSetting.isDebugLogEnabled()) Log.d(
            "Ad-Mediation-TT",
            "TTRewardVideoAdapter.initialize: adUnitIDs=$adUnitIDs"
        )

        // Success needs at least one rewarded configuration that carries a "parameter" value.
        if (adUnitIDs.isEmpty()) {
            initCallback?.onInitializationFailed("Sample SDK requires an Activity context to initialize")
            return
        }

        initCallback?.onInitializationSucceeded()
    }

    override fun loadRewardedAd(
        mediationRewardedAdConfiguration: MediationRewardedAdConfiguration,
        admobAdLoadCallback: MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>?,
    ) {
        this.admobAdLoadCallback = admobAdLoadCallback
        val context = mediationRewardedAdConfiguration.context

        val serverParameters = mediationRewardedAdConfiguration.mediationExtras

        if (context !is Activity) {
            admobAdLoadCallback?.onFailure("Context is null or not Activity")
            return
        }
        mContext = context

        // The value is read as two tokens, so for "A,B" adId is "A" and adUnitId is "B"; a value
        // without a comma leaves adUnitId null and fails the check below.
        val adUnitIds =
            mediationRewardedAdConfiguration.serverParameters
                ?.getString("parameter")?.split(",")

        val adId = adUnitIds?.getOrNull(0)
        val adUnitId = adUnitIds?.getOrNull(1)

        if (TTMediationSetting.isDebugLogEnabled()) Log.d(
            "Ad-Mediation-TT",
            "TTRewardVideoAdapter.loadRewardedAd: codeId=$adUnitId, appId=$adId"
        )

        if (adUnitId.isNullOrEmpty() || adId.isNullOrEmpty()) {
            admobAdLoadCallback?.onFailure("codeId=$adUnitId, appId=$adId, invalid")
            if (TTMediationSetting.isDebugLogEnabled()) Log.e(
                "Ad-Mediation-TT",
                "TTRewardVideoAdapter.loadRewardedAd: codeId=$adUnitId, appId=$adId, invalid, return"
            )
            return
        }

        // A null loader ends the load with a failure before any GDPR setting or slot is built.
        val ttAdLoader: TTAdNative? = TTAdNativeProvider.createAdNative(context, adId)

        if (ttAdLoader == null) {
            if (TTMediationSetting.isDebugLogEnabled()) Log.d(
                "Ad-Mediation-TT",
                "TTRewardVideoAdapter.loadRewardedAd: ttAdLoader=null, return"
            )
            admobAdLoadCallback?.onFailure("ttAdLoader=null")
            return
        }

        // GDPR is forwarded only when the mediation extras contain the key; Bundle.getInt falls
        // back to 1 when the stored value is not an int.
        serverParameters?.apply {
            if (containsKey("gdpr")) {
                TTAdNativeProvider.setGdpr(getInt("gdpr", 1))
            }
        }

        // Reward name, amount, user ID and media extra are fixed here, while the reward passed to
        // AdMob later comes from the values in the TT onRewardVerify callback.
        val adSlot = AdSlot.Builder()
            .setCodeId(adUnitId)
            .setSupportDeepLink(true)
            .setImageAcceptedSize(1080, 1920)
            .setRewardName("default_reward").setRewardAmount(1)
            .setUserID("default_user")
            .setMediaExtra("media_extra")
            .setOrientation(1)
            .build()
        // The result arrives through mRewardedAdListener, which fills the ad, the flag and the
        // rewarded callback.
        ttAdLoader.loadRewardVideoAd(adSlot, mRewardedAdListener)
    }

    /**
     * Nothing happens unless a load succeeded, and the ad is shown on the stored Activity, not on
     * the given context.
     */
    override fun showAd(context: Context) {
        if (isLoadSuccess.get() && mContext != null && mttRewardVideoAd != null) {
            mttRewardVideoAd!!.showRewardVideoAd(mContext!!)
        }
    }

    /**
     * Built when the adapter is constructed; it reaches tikTokRewardedInteractiveListener only
     * inside its callbacks, after both properties exist.
     */
    private val mRewardedAdListener: TTAdNative.RewardVideoAdListener =
        object : TTAdNative.RewardVideoAdListener {
            override fun onError(code: Int, message: String) {
                // Clearing the flag keeps showAd from playing an earlier ad that is still held
                // after a failed reload.
                isLoadSuccess.set(false)
                admobAdLoadCallback?.onFailure(message)
                if (TTMediationSetting.isDebugLogEnabled()) Log.d(
                    "Ad-Mediation-TT",
                    "TTRewardVideoAdapter.onError: code=$code, message=$message"
                )
            }

            override fun onRewardVideoCached() {
            }


            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
                if (TTMediationSetting.isDebugLogEnabled()) Log.d(
                    "Ad-Mediation-TT",
                    "TTRewardVideoAdapter.onRewardVideoAdLoad: "
                )
                // The interaction listener is attached before onSuccess is called, and the
                // callback returned by onSuccess becomes the target for every later playback
                // event.
                isLoadSuccess.set(true)
                mttRewardVideoAd = ad
                mttRewardVideoAd?.setRewardAdInteractionListener(tikTokRewardedInteractiveListener)
                if (admobAdLoadCallback != null) {
                    admobRewardedAdCallback =
                        admobAdLoadCallback?.onSuccess(this@TTRewardVideoAdapter) as MediationRewardedAdCallback
                }
            }
        }

    /**
     * Each TT playback event maps to the matching rewarded callback, and onAdShow reports both an
     * opening and an impression.
     */
    private val tikTokRewardedInteractiveListener: TTRewardVideoAd.RewardAdInteractionListener =
        object : TTRewardVideoAd.RewardAdInteractionListener {
            override fun onAdShow() {
                admobRewardedAdCallback?.onAdOpened()
                admobRewardedAdCallback?.reportAdImpression()
            }

            override fun onAdVideoBarClick() {
                admobRewardedAdCallback?.reportAdClicked()
            }

            override fun onAdClose() {
                admobRewardedAdCallback?.onAdClosed()
            }

            override fun onVideoComplete() {
                admobRewardedAdCallback?.onVideoComplete()
            }

            override fun onVideoError() {
                admobRewardedAdCallback?.onAdFailedToShow("onVideoError")
            }

            override fun onRewardVerify(
                rewardVerify: Boolean,
                rewardAmount: Int,
                rewardName: String?,
                errorCode: Int,
                errorMsg: String?
            ) {
                // Only a verified reward is passed on, with the SDK's name and amount, so a null
                // name and an amount of 10 become type "" and amount 10; an unverified result is
                // only logged.
                if (rewardVerify) {
                    val rewardItem = RewardItem(rewardName, rewardAmount)
                    admobRewardedAdCallback?.onUserEarnedReward(rewardItem)
                } else {
                    if (TTMediationSetting.isDebugLogEnabled()) Log.d(
                        "Ad-Mediation-TT",
                        "TTRewardVideoAdapter.onRewardVerify: rewardVerify = $rewardVerify , errorCode = $errorCode ,errMsg = $errorMsg"
                    )
                }
            }

            // Skips are not reported to the rewarded callback.
            override fun onSkippedVideo() {
            }
        }

    /**
     * Both version methods return null, so no adapter or SDK version is reported.
     */
    override fun getVersionInfo(): VersionInfo? {
        return null
    }


    override fun getSDKVersionInfo(): VersionInfo? {
        return null
    }
}
