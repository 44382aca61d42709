/*
 * Closes the home task view by calling setOpenState with false, true, false.
 */
package browser2

import kotlin.jvm.internal.Lambda

class HideTaskViewAction( val home: HomeController):Lambda<Unit>(0),() -> Unit{
    override fun invoke() {
        home.binding.homeTaskView.setOpenState(false, true, false)
    }

}
