/*
 * Wraps the platform's stored consent information, read through the application context, and
 * presents it through the AdViewController interface so that callers can refresh consent info and
 * show a consent form like an ad. `dismissAd` starts a consent-info update and `showAd` shows a
 * `consentForm` once the status is REQUIRED and a form has been stored. The form and the three
 * callbacks are kept in internal fields that the listener objects receiving `this` can reach.
 * `getInstance` hands out one shared instance built on the application context.
 */
package com.synerix.android.admob.consent

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import app.ads.AdViewController
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import consent.form.ConsentFormDismissListener
import consent.form.ConsentInfoUpdateListener
import analytics.AdLog
import analytics.EventAgent
import logging.Logger2

class ConsentManager(internal val context: Context): AdViewController {

    /**
     * Declared before `isRequestAd` so that it is already set when that initializer calls
     * `consentStatus()`.
     */
    private val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context.applicationContext)

    /**
     * The builder gets no options here, so each `build()` in `dismissAd` produces default request
     * parameters.
     */
    private val requestParams: ConsentRequestParameters.Builder by lazy {
        ConsentRequestParameters.Builder()
    }

    internal var isRequesting = false

    /**
     * Computed only once, at construction. It is true when the status at that moment is
     * NOT_REQUIRED or OBTAINED, and nothing shown recomputes it when the status changes later.
     */
    internal var isRequestAd = consentStatus() == ConsentInformation.ConsentStatus.NOT_REQUIRED ||
            consentStatus() == ConsentInformation.ConsentStatus.OBTAINED

    /**
     * Requires both a REQUIRED status and a stored form, so `showAd` does nothing until a form has
     * been assigned to `consentForm`.
     */
    override fun isReady(): Boolean {
        return  consentStatus() == ConsentInformation.ConsentStatus.REQUIRED
                && consentForm != null
    }

    /**
     * Reports the `isRequestAd` flag rather than whether a form is on screen.
     */
    override fun isShowing() = isRequestAd

    override fun setAdCallbacks(
        onUpdated: (() -> Unit)?,
        onResult: ((Boolean, Int) -> Unit)?,
        onFailure: (() -> Unit)?
    ) {
        Logger2.debug { "observe: onUpdated: $onUpdated" }
        this.onUpdated = onUpdated
        this.onResult = onResult
        this.onFailure = onFailure
    }

    override fun showAd(activity: Activity) {
        Logger2.debug { "show: isReady: ${isReady()}" }
        if (isReady()) {
            if (AdLog.isLoggable(3)) {
                Log.d("EventAgent", "event=consent_form_show, bundle=null")
            }
            EventAgent.eventCallback?.invoke("consent_form_show", null)
            consentForm?.show(activity, ConsentFormDismissListener(this))
        }
    }

    override fun dismissAd(activity: Activity) {
        Logger2.debug { "requestUpdate: activity: $activity" }
        if (AdLog.isLoggable(3)) {
            Log.d("EventAgent", "event=consent_info_request, bundle=null")
        }
        EventAgent.eventCallback?.invoke("consent_info_request", null)
        // Under the UMP method signature, the listener tagged 0 is passed as the success listener
        // and the one tagged 1 as the failure listener.
        consentInformation.requestConsentInfoUpdate(
            activity,
            requestParams.build(),
            ConsentInfoUpdateListener(this, 0),
            ConsentInfoUpdateListener(this, 1)
        )
    }

    internal var onUpdated: (() -> Unit)? = null
    internal var onResult: ((Boolean, Int) -> Unit)? = null
    internal var onFailure: (() -> Unit)? = null

    internal fun consentStatus() = consentInformation.consentStatus

    internal var consentForm: ConsentForm? = null

    internal fun logEvent(name: String, errorCode: Int) {
        val appContext = context.applicationContext
        val bundle = Bundle().apply {
            putInt("errorCode", errorCode)
        }
        // The event goes to `EventAgent` only when the application context is non-null, and the
        // bundle carries only `errorCode`.
        if (appContext != null) {
            if (AdLog.isLoggable(3)) {
                Log.d("EventAgent", "event=$name, bundle=$bundle")
            }
            EventAgent.eventCallback?.invoke(name, bundle)
        }
    }

    companion object {
        private var instance: ConsentManager? = null

        /**
         * Uses a null check, then a lock, then a second null check, so only the first caller
         * constructs the instance. Later contexts passed in are ignored.
         */
        fun getInstance(context: Context): ConsentManager {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = ConsentManager(context.applicationContext)
                    }
                }
            }
            return instance!!
        }
    }

    init {
        Logger2.debug { "ConsentManager: isRequestAd: ${isRequestAd}"}
    }
}
