/*
 * Builds a log line with the home controller's isCollectMode and isExploreMode values, labelled
 * isLoadMore and isExploreInRefresh.
 */
package browser2

import kotlin.jvm.internal.Lambda

class ExploreRefreshStateMessage(val home: HomeController):Lambda<String>(0),() -> String{

    override fun invoke(): String{
        return ("showExploreRefreshState: isLoadMore: "+home.isCollectMode + ", isExploreInRefresh: "+home.isExploreMode)
    }

}
