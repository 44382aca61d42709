/*
 * Supplies a fixed explore refresh-state log line; it holds no state, so the single INSTANCE can
 * be shared.
 */
package browser2

import kotlin.jvm.internal.Lambda

class StartAnimationMessage :Lambda<String>(0),() -> String{
    companion object{ val INSTANCE= StartAnimationMessage() }
    override fun invoke():String{
        return("showExploreRefreshState: startAnimation")
    }

}
