package browser2

import kotlin.jvm.internal.Lambda

/**
 * Ignores the list it is given and rebuilds the home page list for the current login state.
 */
class ListLoadedCallback(val home: HomeController):Lambda<Unit>(1),(ArrayList<*>?) -> Unit{
    override fun invoke(ins: ArrayList<*>?) {
        home.resetPageList(home.isLoggedIn)
    }

}
