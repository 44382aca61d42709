/*
 * Room database declaration that exposes the two topic DAOs and keeps one shared instance slot in
 * its companion.
 */
package selnevia.instagram.video.downloader.photo.ui.topics.data

import app.explore.TopicsSubTypeHolder
import app.explore.TopicsTypeHolder
import androidx.room.RoomDatabase

abstract class TopicsDatabase : RoomDatabase() {
    abstract fun topicsTypeDao(): TopicsTypeHolder
    abstract fun topicsSubTypeDao(): TopicsSubTypeHolder

    companion object {
        /**
         * Volatile, so an instance written by one thread is seen by the others.
         */
        @Volatile
        @JvmField
        var instance: TopicsDatabase? = null
    }
}
