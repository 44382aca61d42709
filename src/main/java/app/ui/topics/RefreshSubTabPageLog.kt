/*
 * Lazy log-message builder that names the current sub-type, which may be null.
 */
package app.ui.topics

import selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsSubType

class RefreshSubTabPageLog(
    private val subType: TopicsSubType?
) : () -> Any? {
    override fun invoke(): Any? {
        return "refreshSubTabPage: curTopicsSubType: $subType"
    }
}
