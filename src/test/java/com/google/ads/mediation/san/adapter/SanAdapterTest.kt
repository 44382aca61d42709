package com.google.ads.mediation.san.adapter

import android.os.Bundle
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationBannerAdCallback
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration
import com.google.android.gms.ads.mediation.MediationRewardedAd
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app's San mediation adapter, driven as Google Mobile Ads drives it, on the offline San SDK stand-in. */
@RunWith(RobolectricTestRunner::class)
class SanAdapterTest {
    private val context = RuntimeEnvironment.getApplication()

    private class Recorder<A, C> : MediationAdLoadCallback<A, C> {
        var loaded: A? = null
        var error: AdError? = null
        override fun onSuccess(ad: A): C? { loaded = ad; return null }
        override fun onFailure(error: AdError) { this.error = error }
    }

    private fun params(parameter: String?) = Bundle().apply { putString("parameter", parameter) }

    @Test
    fun bannerWithPlacementReachesTheFailedCallbackOffline() {
        val callback = Recorder<MediationBannerAd, MediationBannerAdCallback>()
        SanAdapter().loadBannerAd(
            MediationBannerAdConfiguration(context, params("""{"type":"inner","placementId":"home"}""")), callback
        )
        assertNull(callback.error) // the load answers later, on the main thread
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(callback.loaded)
        assertEquals(AdRequest.ERROR_CODE_NETWORK_ERROR, callback.error?.code)
    }

    @Test
    fun rewardedWithoutPlacementFailsAtOnceAndGrantsNothing() {
        val callback = Recorder<MediationRewardedAd, MediationRewardedAdCallback>()
        SanAdapter().loadRewardedAd(MediationRewardedAdConfiguration(context, params(null)), callback)
        assertEquals(101, callback.error?.code)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(callback.loaded)
    }
}
