/*
 * Initializes the Pangle ad SDK at app startup through androidx.startup. create registers the ad
 * platform and consent provider, reads the app id from manifest meta-data, applies any stored GDPR
 * value and calls TTAdSdk.init. Optional start and finish callbacks are held in the companion, so
 * they must be set before startup calls create. The finish callback runs inside the timed block,
 * so its cost is included in the logged time.
 */
package com.synerix.android.panglead

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log

import androidx.annotation.Keep
import androidx.startup.Initializer

import com.synerix.android.panglead.consent.ConsentManager
import com.base.android.ad.core.AdPlatformRegistry
import com.base.android.pangle.PangleAdPlatform
import com.base.android.pangle.gdpr.GdprStore
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk

import kotlin.system.measureTimeMillis

@Keep
open class PangleAdInitializer : Initializer<PangleAdInitializer> {

    override fun create(context: Context): PangleAdInitializer {
        // A fresh instance does the work; this still fires the callbacks because they live in the
        // companion and are shared by all instances.
        val initializer = PangleAdInitializer()
        initializer.notifyInitStart()
        val elapsedTime = measureTimeMillis {
            initializer.onInitAd(context.applicationContext)
            initializer.notifyInitFinish()
        }
        Log.d("pangle-ad", "PangleAdInitializer init elapsed time: $elapsedTime")
        return initializer
    }

    /**
     * With no dependencies, startup may run this before or after any other initializer.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf()
    }

    private fun onInitAd(context: Context): PangleAdInitializer {
        // Registration happens before the app id check, so the platform and consent provider stay
        // registered even if the check below throws.
        AdPlatformRegistry.registerAdPlatform(PangleAdPlatform())
        AdPlatformRegistry.registerConsentProvider(ConsentManager.getInstance(context))
        val appId = getAdAppId(context)
        // Null or empty arises only from a missing meta-data bundle, a failed or empty string
        // read; an absent key instead yields "0" and passes.
        if (appId.isNullOrEmpty()) {
            throw IllegalStateException("no valid appId set, pls config com.synerix.android.panglead.APPLICATION_ID meta data on AndroidManifest.xml")
        }
        val config =
            TTAdConfig.Builder().appId(appId).coppa(0).debug(false)
        // A previously stored GDPR value, such as one written by ConsentManager, is passed on;
        // without one, setGDPR is not called.
        if (GdprStore.hasGdpr(context)) {
            val gdprState = GdprStore.getGdpr(context)
            config.setGDPR(gdprState)
        }
        TTAdSdk.init(
            context,
            config.appName(getApplicationName(context)).supportMultiProcess(false).build()
        )
        return this
    }

    private fun getAdAppId(context: Context): String? {
        val metaData: Bundle? = context.packageManager.getApplicationInfo(
            context.packageName,
            PackageManager.GET_META_DATA
        ).metaData
        // Read the id as a number first (0 when the key is absent), falling back to a string value
        return metaData?.let { bundle ->
            runCatching { (bundle.get("com.synerix.android.panglead.APPLICATION_ID") as Int? ?: 0).toString() }
                .getOrElse {
                    runCatching { bundle.getString("com.synerix.android.panglead.APPLICATION_ID") }.getOrNull()
                }
        }
    }

    /**
     * Uses the label string resource when one is set (labelRes non-zero), otherwise the manifest's
     * literal label text.
     */
    private fun getApplicationName(context: Context): String {
        val applicationInfo = context.applicationInfo
        val stringId = applicationInfo.labelRes
        return if (stringId == 0) {
            applicationInfo.nonLocalizedLabel.toString()
        } else {
            context.getString(stringId)
        }
    }

    private fun notifyInitStart() {
        onInitStart?.invoke()
    }

    private fun notifyInitFinish() {
        onInitFinish?.invoke()
    }

    /**
     * Shared callbacks for every instance; each stays null, and is skipped, until its setter is
     * called.
     */
    companion object {
        private var onInitStart: (() -> Unit)? = null
        fun setOnInitStart(callback: () -> Unit) {
            this.onInitStart = callback
        }

        private var onInitFinish: (() -> Unit)? = null
        fun setOnInitFinish(callback: () -> Unit) {
            this.onInitFinish = callback
        }
    }
}
