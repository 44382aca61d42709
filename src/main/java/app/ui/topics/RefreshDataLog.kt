/*
 * Lazy log-message builder that reports the controller's selected topics type together with the
 * full type list.
 */
package app.ui.topics

import selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsType

class RefreshDataLog(
    private val owner: TopicsTabController,
    private val topicsTypeList: List<TopicsType>
) : () -> Any? {
    override fun invoke(): Any {
        return "refreshData: curTopicsType: ${owner.selectedType}, topicsTypeList: $topicsTypeList"
    }
}
