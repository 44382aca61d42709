package selnevia.instagram.video.downloader.photo.account.bean

import androidx.room.RoomDatabase

/**
 * Declares no members of its own beyond its base class.
 */
class UserAccountDatabaseCallback : RoomDatabase.Callback()
