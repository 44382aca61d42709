/*
 * Supplies fixed log text for a tab selection; it holds no state, so instance is shared.
 */
package browser2

import kotlin.jvm.internal.Lambda

class TabSelectedMessage :Lambda<String>(0),() -> String{
    companion object{ val instance= TabSelectedMessage() }

    override fun invoke():String{
        return("onTabSelected: ")
    }

}
