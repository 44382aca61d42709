/*
 * Contract for a component that holds topic types, can replace them and accepts a selected type.
 */
package app.explore

import selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsType

interface TopicsTypeHolder {
    fun getTypes(): List<TopicsType>
    fun setTypes(types: List<TopicsType>)
    fun setType(type: TopicsType)
}
