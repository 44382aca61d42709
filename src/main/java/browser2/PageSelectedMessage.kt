/*
 * Builds a page-change log line from a fixed position and item id, plus home.selectedTabIndex.
 */
package browser2

import kotlin.jvm.internal.Lambda

class PageSelectedMessage(
    val position: Int,
    val itemId: Int,
    val home: HomeController
) : Lambda<String>(0), () -> String {

    override fun invoke(): String {
        // selectedTabIndex is read when invoke runs, so it shows the previous page only if invoked
        // before the listener overwrites it.
        return StringBuilder("onPageSelected: event_trending position: ").append(position)
            .append(", curItemId: ").append(itemId).append(", lastPageId: ")
            .append(home.selectedTabIndex).toString()
    }

}
