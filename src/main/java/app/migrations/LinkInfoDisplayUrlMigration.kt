/*
 * Moves the schema from version 2 to 3 by adding a text column displayUrl to link_info.
 */
package app.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class LinkInfoDisplayUrlMigration : Migration(2, 3) {
  override fun migrate(database: SupportSQLiteDatabase) {
    database.execSQL(
      "ALTER TABLE `link_info` ADD COLUMN `displayUrl` TEXT DEFAULT '';"
    )
  }
}
