package consent.form

import com.google.android.ump.ConsentInformation.ConsentStatus
import com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener
import com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.synerix.android.admob.consent.ConsentManager
import logging.Logger2

/**
 * Answers ConsentManager's consent-info request: tag 0 is the success listener, tag 1 the failure
 * listener. On success the stored status decides whether ads may be requested and, when consent is
 * still required, the form is loaded (isRequesting while it loads) and the result goes to onResult.
 */
class ConsentInfoUpdateListener(private val manager: ConsentManager, private val tag: Int) :
    OnConsentInfoUpdateSuccessListener, OnConsentInfoUpdateFailureListener {

    override fun onConsentInfoUpdateSuccess() {
        if (tag != 0) return
        val status = manager.consentStatus()
        manager.isRequestAd = status == ConsentStatus.NOT_REQUIRED || status == ConsentStatus.OBTAINED
        manager.onUpdated?.invoke()
        if (status == ConsentStatus.REQUIRED && !manager.isRequesting) {
            manager.isRequesting = true
            Logger2.debug(IsLoadingMessage(manager))
            UserMessagingPlatform.loadConsentForm(manager.context, { form ->
                manager.isRequesting = false
                manager.consentForm = form
                Logger2.debug(LoadSuccessMessage)
                manager.onResult?.invoke(true, 0)
            }, { error ->
                manager.isRequesting = false
                Logger2.debug(LoadErrorMessage(error))
                manager.onResult?.invoke(false, error.errorCode)
            })
        }
    }

    override fun onConsentInfoUpdateFailure(error: FormError) {
        if (tag != 1) return
        manager.logEvent("consent_info_failed", error.errorCode)
        manager.onUpdated?.invoke()
    }
}
