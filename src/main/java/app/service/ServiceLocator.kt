/*
 * Holds a settable config reference and one PremiumState, created on the first getService call and
 * shared afterwards.
 */
package app.service

import app.storage.AppInfoProvider
import billing.status.PremiumState

object ServiceLocator {
    var config: AppInfoProvider? = null

    private val lazyService = lazy(ServiceFactory)

    fun getService(): PremiumState = lazyService.value

    private object ServiceFactory : () -> PremiumState {
        override fun invoke(): PremiumState = PremiumState()
    }
}
