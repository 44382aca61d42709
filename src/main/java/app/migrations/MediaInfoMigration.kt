/*
 * Builds one of two media_info migrations from ver: ver 1 makes a 4-to-5 step that adds the
 * integer column from, and ver 0 makes a 1-to-2 step that adds userId, fullName and
 * takenAtTimestampInSeconds.
 */
package app.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MediaInfoMigration(val ver: Int) :
    Migration(if (ver == 1) 4 else 1, if (ver == 1) 5 else 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        when (ver) {
            0 -> {
                database.execSQL("ALTER TABLE `media_info` ADD COLUMN `userId` TEXT DEFAULT '';")
                database.execSQL("ALTER TABLE `media_info` ADD COLUMN `fullName` TEXT DEFAULT '';")
                database.execSQL("ALTER TABLE `media_info` ADD COLUMN `takenAtTimestampInSeconds` INTEGER NOT NULL DEFAULT 0;")
            }
            else -> {
                database.execSQL("ALTER TABLE `media_info` ADD COLUMN `from` INTEGER NOT NULL DEFAULT 0;")
            }
        }

    }

}
