/*
 * Moves the schema from version 3 to 4 by adding a text column audioUri to link_info.
 */
package app.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class LinkInfoAudioUriMigration : Migration(3, 4) {
  override fun migrate(database: SupportSQLiteDatabase) {
    database.execSQL(
      "ALTER TABLE `link_info` ADD COLUMN `audioUri` TEXT DEFAULT '';"
    )
  }
}
