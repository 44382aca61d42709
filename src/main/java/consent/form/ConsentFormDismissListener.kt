package consent.form

import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation.ConsentStatus
import com.google.android.ump.FormError
import com.synerix.android.admob.consent.ConsentManager

/** After the consent form closes: drops the used form, re-reads the status and tells onFailure (dismissed). */
class ConsentFormDismissListener(private val manager: ConsentManager) : ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(error: FormError?) {
        manager.consentForm = null
        val status = manager.consentStatus()
        manager.isRequestAd = status == ConsentStatus.NOT_REQUIRED || status == ConsentStatus.OBTAINED
        if (error != null) manager.logEvent("consent_form_dismiss_failed", error.errorCode)
        manager.onFailure?.invoke()
    }
}
