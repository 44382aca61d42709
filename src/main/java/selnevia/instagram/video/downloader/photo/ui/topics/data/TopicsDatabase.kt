package selnevia.instagram.video.downloader.photo.ui.topics.data

import app.explore.TopicsSubTypeHolder
import app.explore.TopicsTypeHolder
import app.ads.events.q_2

abstract class TopicsDatabase : q_2() {
    abstract fun topicsTypeDao(): TopicsSubTypeHolder
    abstract fun topicsSubTypeDao(): TopicsTypeHolder

    companion object {
        @Volatile
        @JvmField
        var instance: TopicsDatabase? = null
    }
}
