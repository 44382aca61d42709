/*
 * Bridges consent state between Google's UMP consent information, the Pangle SDK and the GDPR
 * value kept in GdprStore, and exposes it as a ConsentProvider. On construction it copies the UMP
 * status into GdprStore and derives the granted flag from whether a value is now stored. Later,
 * requestConsent fills the store from the Pangle SDK or asks the SDK to show its privacy prompt.
 * One shared instance comes from getInstance.
 */
package com.synerix.android.panglead.consent

import android.app.Activity
import android.content.Context

import com.base.android.ad.consent.ConsentProvider
import com.base.android.ad.event.AdEventTracker
import com.base.android.pangle.gdpr.GdprStore
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

import com.google.android.ump.ConsentRequestParameters

class ConsentManager(
    private val context: Context,
) : ConsentProvider {

    override val tag: String
        get() = "pangle-ad"

    private val consentInfo: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context.applicationContext)

    private val consentInfoProvider by lazy {
        ConsentRequestParameters.Builder()
    }

    private var consentGranted: Boolean

    override fun grantConsent() {
        consentGranted = true
    }

    override fun requestConsent(activity: Activity) {
        // Once any value is stored nothing more is asked, so a stored 0 also ends here.
        if (GdprStore.hasGdpr(activity)) return
        if (TTAdSdk.getAdManager().gdpr > 0) {
            AdEventTracker.logEvent(context, "consent_obtained")
            GdprStore.putInt(context, "gdpr", TTAdSdk.getAdManager().gdpr)
        } else {
            // Consent is required but not yet given
            if (consentType == 2) {
                AdEventTracker.logEvent(context, "consent_form_show")
                TTAdSdk.getAdManager().showPrivacyProtection()
            }
        }
    }

    /**
     * Runs after consentInfo is set, since initializers run in declaration order. syncGdprState
     * goes first so that, for example, status 1 writes gdpr 1 and the flag below can already read
     * true.
     */
    init {
        syncGdprState()
        consentGranted = GdprStore.hasGdpr(context)
    }

    val consentType: Int
        get() {
            return consentInfo.consentStatus
        }

    override val isConsentGranted: Boolean
        get() = consentGranted

    fun syncGdprState() {
        when (consentType) {
            // Consent not required
            1 -> {
                GdprStore.putInt(context, "gdpr", 1)
            }
            // Consent obtained: personalized consent maps to 1, otherwise 0
            3 -> {
                if (consentInfo.consentType == 2) {
                    GdprStore.putInt(context, "gdpr", 1)
                } else {
                    GdprStore.putInt(context, "gdpr", 0)
                }
            }
        }
    }

    companion object {
        @Volatile
        private var INSTANCE: ConsentManager? = null
        private fun getInstance() = INSTANCE
        private fun setInstance(obj: ConsentManager?) {
            INSTANCE = obj
        }

        /**
         * Double-checked locking: the first context passed builds the instance, and contexts
         * passed on later calls are ignored.
         */
        fun getInstance(context: Context): ConsentManager {
            return getInstance() ?: synchronized(this) {
                getInstance() ?: ConsentManager(context).also { setInstance(it) }
            }
        }
    }
}
