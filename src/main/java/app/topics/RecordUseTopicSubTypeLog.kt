/*
 * Builds a log message naming the topic subtype, as a zero-argument lambda that returns a string.
 */
package app.topics

import selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsSubType
import kotlin.jvm.internal.Lambda

class RecordUseTopicSubTypeLog(val topicsSubType: TopicsSubType?) : Lambda<String>(0), () -> String {
    override fun invoke(): String {
        return "recordUseTopicSubType: topicsSubType: $topicsSubType"
    }
}
