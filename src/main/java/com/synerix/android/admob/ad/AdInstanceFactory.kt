/*
 * Builds the ad object for a requested AdType, or returns null for any type it does not handle.
 * App-open ads are kept as one process-wide instance built from the application context, while
 * banner and reward ads need the given context to be an Activity and fail fast otherwise.
 */
package com.synerix.android.admob.ad

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import app.ads.AdFactory
import ads.AdType
import ads.BaseAd
import ads.reward.AdmobBannerAd
import ads.reward.InterstitialAdController
import ads.reward.RewardAd

class AdInstanceFactory : AdFactory {

    override fun createAd(
        context: Context,
        type: AdType,
        adName: String,
        extra: Bundle?
    ): BaseAd? {
        val activity = context as? Activity
        return when (type) {
            AdType.APP_OPEN -> {
                val application = context.applicationContext as Application
                // Double-checked locking on the companion: the volatile instance is read once
                // without the lock and again inside it, so concurrent first calls create one
                // decoration, and later calls ignore their adName.
                AppOpenAdDecoration.instance ?: synchronized(AppOpenAdDecoration) {
                    AppOpenAdDecoration.instance ?: AppOpenAdDecoration(application, adName).also {
                        AppOpenAdDecoration.instance = it
                    }
                }
            }
            AdType.BANNER -> {
                checkNotNull(activity) { "context!=Activity" }
                AdmobBannerAd(activity, adName, extra)
            }
            AdType.REWARD -> {
                checkNotNull(activity) { "context!=Activity" }
                RewardAd(activity, adName)
            }
            AdType.INTERSTITIAL -> InterstitialAdController(context, adName)
            // AdType has no ADMOB_INTERSTITIAL and nothing asks for it:
            // AdType.ADMOB_INTERSTITIAL -> AdmobInterstitialAd(context, adName, extra)
            else -> null
        }
    }
}
