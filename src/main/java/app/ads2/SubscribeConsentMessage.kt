/*
 * Supplies log text naming the consent manager's resolved ad provider, or null.
 */
package app.ads2

class SubscribeConsentMessage(
    private val consentManager: ConsentManager2,
) : Function0<Any> {

    override fun invoke(): Any {
        return "subscribe: consentManager: ${consentManager.platform}"
    }
}
