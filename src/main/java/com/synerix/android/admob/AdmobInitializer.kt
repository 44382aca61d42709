/*
 * Registers the AdMob provider with the shared ad registry at app startup and starts the Mobile
 * Ads SDK. App Startup calls create, which builds a fresh instance and runs onInitAd on the
 * application context. onInitAd fires onInitStart and puts a factory, the consent manager and
 * TestDeviceConfigurer into AdManager's three maps under the same "admob-ad" key. It then calls
 * MobileAds.initialize, whose completion fires onInitFinish. Both hooks live in the companion, so
 * they must be assigned before startup runs for them to be called.
 */
package com.synerix.android.admob

import android.content.Context
import androidx.annotation.Keep
import androidx.startup.Initializer
import com.synerix.android.admob.consent.ConsentManager
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.synerix.android.admob.ad.AdInstanceFactory
import ads.AdManager
import app.ads.AdViewController
import app.ads.AdFactory

@Keep
class AdmobInitializer : Initializer<AdmobInitializer> {

    companion object {
        var onInitStart: (() -> Unit)? = null
        @JvmField
        var onInitFinish: (() -> Unit)? = null
    }


    override fun create(context: Context): AdmobInitializer {
        return AdmobInitializer().onInitAd(context.applicationContext)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> =
        emptyList()

    private fun onInitAd(context: Context): AdmobInitializer {
        notifyInitStart()
        val factory: AdFactory = AdInstanceFactory()
        AdManager.factories["admob-ad"] = factory
        val consentMgr: AdViewController = ConsentManager.getInstance(context)
        AdManager.adProviders["admob-ad"] = consentMgr
        AdManager.pendingCallbacks["admob-ad"] = TestDeviceConfigurer
        try {
            MobileAds.initialize(context) { notifyInitFinish() }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return this
    }

    private fun notifyInitStart() {
        onInitStart?.invoke()
    }

    private fun notifyInitFinish() {
        onInitFinish?.invoke()
    }


    internal object TestDeviceConfigurer : (List<String>) -> Unit {
        override fun invoke(flatTestDeviceIds: List<String>) {
            MobileAds.setRequestConfiguration(RequestConfiguration.Builder().apply {
                setTestDeviceIds(flatTestDeviceIds)
            }.build())
        }
    }
}
