/*
 * Builds a log line saying whether the provider is showing and ready; each part reads null when
 * there is no provider.
 */
package app.ads2

class ConsentStatusMessage(
    private val consentManager: ConsentManager2,
) : Function0<Any> {

    override fun invoke(): Any {
        return "checkConsentStatus: isRequestAd: ${consentManager.platform?.isShowing()}, isReady: ${consentManager.platform?.isReady()}"
    }
}
