/*
 * Lazily builds one Room database named cache_info_db from the application context and hands out
 * its CacheInfoDao, with queries allowed on the main thread.
 */
package com.synerix.android.direct.cache.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import dao.CacheInfoDao

abstract class CacheInfoDatabase : RoomDatabase() {

    abstract fun getCacheInfoDao(): CacheInfoDao

    companion object {

        @Volatile
        @JvmField
        var instance: CacheInfoDatabase? = null

        fun getInstance(context: Context): CacheInfoDatabase {
            // Double-checked locking: the volatile read skips the lock once the database is built,
            // and the second check inside stops two racing callers from building two databases.
            return instance ?: synchronized(this) {
                instance ?: Room
                    .databaseBuilder(
                        context.applicationContext,
                        CacheInfoDatabase::class.java,
                        "cache_info_db",
                    )
                    .addCallback(DatabaseCallback())
                    .allowMainThreadQueries()
                    .build()
                    .also { instance = it }
            }
        }
    }

    class DatabaseCallback : RoomDatabase.Callback()
}
