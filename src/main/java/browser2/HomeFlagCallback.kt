/*
 * Logs the received flag through SavedMediaObserveLog, then rebuilds the home page list for the
 * current login state.
 */
package browser2

import kotlin.jvm.internal.Lambda
import logging.Logger2

class HomeFlagCallback(val home: HomeController):Lambda<Unit>(1),(Boolean?) -> Unit{
    override fun invoke(value: Boolean?) {
        Logger2.log(SavedMediaObserveLog(value))

        home.resetPageList(home.isLoggedIn)
    }

}
