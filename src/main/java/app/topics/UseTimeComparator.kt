/*
 * Orders topic subtypes by useTime in descending order by swapping the arguments to compareValues.
 */
package app.topics

import selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsSubType

class UseTimeComparator : Comparator<TopicsSubType> {
    override fun compare(o1: TopicsSubType, o2: TopicsSubType): Int {
        return compareValues(o2.useTime, o1.useTime)
    }

}
