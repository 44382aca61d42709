/*
 * Room database callback that overrides no hooks, so it adds no behavior.
 */
package selnevia.instagram.video.downloader.photo.ui.topics.data

import androidx.room.RoomDatabase

class TopicsDatabaseCallback : RoomDatabase.Callback()
