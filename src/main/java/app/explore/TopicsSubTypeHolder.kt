/*
 * Contract for a component that exposes topic sub-types and accepts a selected one.
 */
package app.explore

import selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsSubType

interface TopicsSubTypeHolder {
    fun getSubTypes(): List<TopicsSubType>
    fun setSubType(subType: TopicsSubType)
}
