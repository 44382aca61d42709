/*
 * Logs an update message, then calls the consent manager's onFinished callback if one is set.
 */
package app.ads2

import logging.Logger2

class OnUpdatedAction(
    private val consentManager: ConsentManager2,
) : Function0<Unit> {

    override fun invoke() {
        Logger2.sink.log(SubscribeUpdatedMessage)
        consentManager.onFinished?.invoke()
    }
}
