/*
 * Provides one shared Room database named "media_info_db2" at schema version 8, holding the
 * MediaInfo and LinkInfo tables and exposing a DAO for each. Callers go through getInstance, which
 * builds the database once and then returns the same object.
 */
package com.synerix.android.downloads.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.data2.LinkDao
import app.data2.LinkInfo
import app.data2.MediaDao
import app.data2.MediaInfo
import app.migrations.LinkInfoAudioUriMigration
import app.migrations.LinkInfoDisplayUrlMigration
import app.migrations.MediaInfoMigration

@Database(
    entities = [MediaInfo::class, LinkInfo::class],
    version = 8,
    exportSchema = false
)
abstract class MediaInfoDatabase2 : RoomDatabase() {
    abstract fun taskDao(): MediaDao
    abstract fun mediaInfoDao(): LinkDao

    companion object {
        /**
         * Volatile makes a write by one thread visible to readers that skip the synchronized
         * block.
         */
        @Volatile
        private var INSTANCE: MediaInfoDatabase2? = null

        fun getInstance(context: Context): MediaInfoDatabase2 {
            // Double-checked locking: the outer check skips the lock once built, and the inner
            // check stops a second thread from building again after waiting.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
            }
        }

        private fun buildDatabase(context: Context): MediaInfoDatabase2 {
            // The application context is used so the singleton never holds on to a passed
            // Activity.
            val builder = Room.databaseBuilder(
                context.applicationContext,
                MediaInfoDatabase2::class.java,
                "media_info_db2"
            )
            builder.addCallback(DatabaseCallback())
            // Room chooses among these by the start and end versions each migration declares when
            // an older file is opened.
            builder.addMigrations(
                MediaInfoMigration(0),
                LinkInfoDisplayUrlMigration(),
                LinkInfoAudioUriMigration(),
                MediaInfoMigration(1)
            )
            // Without this, Room throws when a DAO query runs on the main thread.
            builder.allowMainThreadQueries()
            return builder.build()
        }
    }

    private class DatabaseCallback : RoomDatabase.Callback()

}
