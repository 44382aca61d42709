package advert

import logging.Logger2

/**
 * Observes the purchase repository's entitlement store for App and logs each new state.
 */
object PurchaseStateObserver : (Any?) -> Unit {
    override fun invoke(state: Any?) {
        Logger2.Advert.log { "purchase state changed: $state" }
    }
}
