package selnevia.instagram.video.downloader.photo.account.bean

import androidx.room.RoomDatabase
import dao.UserAccountDao

/**
 * The "user_account_db" database; App builds it once and keeps it in instance.
 */
abstract class UserAccountDatabase : RoomDatabase() {

    abstract fun getUserAccountDao(): UserAccountDao

    companion object {
        @Volatile
        @JvmField
        var instance: UserAccountDatabase? = null
    }
}
