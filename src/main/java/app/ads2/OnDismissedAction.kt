/*
 * Logs a dismissal message, then calls the consent manager's onFinished callback if one is set.
 */
package app.ads2

import logging.Logger2

class OnDismissedAction(
    private val consentManager: ConsentManager2,
) : Function0<Unit> {

    override fun invoke() {
        Logger2.sink.log(DismissedMessage)
        consentManager.onFinished?.invoke()
    }
}
