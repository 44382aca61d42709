/*
 * Ignores its Boolean argument and rebuilds the home page list for the current login state.
 */
package browser2

import kotlin.jvm.internal.Lambda

class BooleanRefreshCallback(val home: HomeController):Lambda<Unit>(1),(Boolean?) -> Unit{

    override fun invoke(value: Boolean?) {
        home.resetPageList(home.isLoggedIn)
    }

}
