/*
 * Calls the home controller's refreshContainMargin and does nothing else.
 */
package browser2

import kotlin.jvm.internal.Lambda

class HomeLoadAction(val home: HomeController): Lambda<Unit>(0),() -> Unit{

    override fun invoke() {
        home.refreshContainMargin()
    }

}
