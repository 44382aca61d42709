/*
 * Room database implementation over two tables: media_info keyed by source, and link_info keyed by
 * url. createOpenHelper wraps a delegate at schema version 5 in a RoomOpenHelper. It then builds
 * the real helper through the configured factory. onOpen stores the database and starts
 * invalidation tracking before any user callback sees it. The two DAOs are created lazily under
 * this instance's lock and cached in volatile fields. clearAllTables empties both tables in one
 * transaction, then checkpoints and vacuums.
 */
package com.synerix.android.downloads.db;

import android.content.Context;

import app.data2.LinkDao;
import app.data2.LinkInfoDaoImpl;
import app.data2.MediaDao;
import app.data2.MediaInfoDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;

public final class MediaInfoDatabase2_Impl extends MediaInfoDatabase2 {
    /**
     * Cache for the LinkDao returned by mediaInfoDao(). It is volatile so the unlocked fast-path
     * read sees an instance that another thread has fully built.
     */
    public volatile LinkDao mediaInfoDao;
    public volatile MediaDao taskDao;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // The empty maps declare no shadow tables and no views, so change notifications cover only
        // the two named tables.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "media_info", "link_info");
    }

    @Override
    public androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 5 is compared with the version stored in the database to decide between
        // creating, migrating or just opening. The first hash passed after the delegate must equal
        // the value that createAllTables writes to room_master_table.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
            // Creates both tables and records the schema identity hash
            @Override
            public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase sqliteDatabase) {
                // These statements and the expected columns in onValidateSchema must describe the same tables.
                // Changing one without the other makes g report a mismatch. The key column is
                // source here and url in link_info.
                sqliteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `media_info` (`source` TEXT NOT NULL, `username` TEXT, `fullName` TEXT, `userId` TEXT, `profilePicUrl` TEXT, `caption` TEXT, `thumbnail` TEXT, `takenAtTimestampInSeconds` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `type` TEXT, `totalLength` INTEGER NOT NULL, `endCause` INTEGER, `from` INTEGER NOT NULL, PRIMARY KEY(`source`))");
                // link_info declares no foreign key to media_info. Its source column is only NOT
                // NULL text, which matches the empty foreign-key set used during validation.
                sqliteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `link_info` (`url` TEXT NOT NULL, `source` TEXT NOT NULL, `displayUrl` TEXT, `type` TEXT NOT NULL, `localUri` TEXT, `audioUri` TEXT, `endCause` INTEGER, PRIMARY KEY(`url`))");
                // The row with id 42 in room_master_table holds the identity hash that is read
                // back on later opens to confirm the schema.
                sqliteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                sqliteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9338c1d402503ac9eac8e3e034b1e284')");
            }

            @Override
            public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase sqliteDatabase) {
                // IF EXISTS lets the drop succeed even when a table was never created.
                sqliteDatabase.execSQL("DROP TABLE IF EXISTS `media_info`");
                sqliteDatabase.execSQL("DROP TABLE IF EXISTS `link_info`");
                // This loop only checks that each registered callback is non-null and calls none
                // of them.
                List<? extends RoomDatabase.Callback> callbacks = MediaInfoDatabase2_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(MediaInfoDatabase2_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase sqliteDatabase) {
                // Like the drop path, this only null-checks each callback and invokes nothing on
                // it.
                List<? extends RoomDatabase.Callback> callbacks = MediaInfoDatabase2_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(MediaInfoDatabase2_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            // Keeps the opened database and notifies the registered callbacks
            @Override
            public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase sqliteDatabase) {
                // The database is stored and passed to internalInitInvalidationTracker before any callback runs.
                MediaInfoDatabase2_Impl.this.mDatabase = sqliteDatabase;
                MediaInfoDatabase2_Impl.this.internalInitInvalidationTracker(sqliteDatabase);
                List<? extends RoomDatabase.Callback> callbacks = MediaInfoDatabase2_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        // Each callback receives the same database, after invalidation tracking is
                        // already set up.
                        MediaInfoDatabase2_Impl.this.mCallbacks.get(i).onOpen(sqliteDatabase);
                    }
                }
            }

            @Override
            public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase sqliteDatabase) {
                // Room's FTS sync triggers are removed before any migration runs.
                androidx.room.util.DBUtil.dropFtsSyncTriggers(sqliteDatabase);
            }

            // Nothing needs restoring after migrations.
            @Override
            public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase sqliteDatabase) {
            }

            // Compares the expected schema of both tables with the one found in the database
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase sqliteDatabase) {
                // Capacity 13 matches the thirteen columns. Each notNull flag mirrors the CREATE
                // TABLE statement: for example, takenAtTimestampInSeconds is true and endCause is
                // false.
                HashMap hashMap = new HashMap(13);
                // The arguments are name, type, notNull, primary-key position, default value and
                // origin. Position 1 makes source the only key column, 0 marks a non-key column,
                // and the final 1 marks a column defined by an entity.
                hashMap.put("source", new TableInfo.Column("source", "TEXT", true, 1, null, 1));
                hashMap.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, 1));
                hashMap.put("fullName", new TableInfo.Column("fullName", "TEXT", false, 0, null, 1));
                hashMap.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
                hashMap.put("profilePicUrl", new TableInfo.Column("profilePicUrl", "TEXT", false, 0, null, 1));
                hashMap.put("caption", new TableInfo.Column("caption", "TEXT", false, 0, null, 1));
                hashMap.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0, null, 1));
                hashMap.put("takenAtTimestampInSeconds", new TableInfo.Column("takenAtTimestampInSeconds", "INTEGER", true, 0, null, 1));
                hashMap.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                hashMap.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                hashMap.put("totalLength", new TableInfo.Column("totalLength", "INTEGER", true, 0, null, 1));
                hashMap.put("endCause", new TableInfo.Column("endCause", "INTEGER", false, 0, null, 1));
                hashMap.put("from", new TableInfo.Column("from", "INTEGER", true, 0, null, 1));
                // The expected table declares no foreign keys and no indices.
                TableInfo tableInfo = new TableInfo("media_info", hashMap, new HashSet(0), new HashSet(0));
                TableInfo read = TableInfo.read(sqliteDatabase, "media_info");
                // The first mismatch returns at once, so link_info is not checked. The message
                // prints the expected and found definitions one after the other.
                if (!tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(false, "media_info(com.synerix.android.downloads.db.MediaInfo).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
                }
                HashMap hashMap2 = new HashMap(7);
                hashMap2.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, 1));
                hashMap2.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, 1));
                hashMap2.put("displayUrl", new TableInfo.Column("displayUrl", "TEXT", false, 0, null, 1));
                // Here type is NOT NULL, while in media_info it is nullable. Each table's flags
                // must follow its own CREATE statement.
                hashMap2.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                hashMap2.put("localUri", new TableInfo.Column("localUri", "TEXT", false, 0, null, 1));
                hashMap2.put("audioUri", new TableInfo.Column("audioUri", "TEXT", false, 0, null, 1));
                hashMap2.put("endCause", new TableInfo.Column("endCause", "INTEGER", false, 0, null, 1));
                TableInfo tableInfo2 = new TableInfo("link_info", hashMap2, new HashSet(0), new HashSet(0));
                TableInfo read2 = TableInfo.read(sqliteDatabase, "link_info");
                if (!tableInfo2.equals(read2)) {
                    return new RoomOpenHelper.ValidationResult(false, "link_info(com.synerix.android.downloads.db.LinkInfo).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
                }
                // Reached only when both tables match exactly.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "9338c1d402503ac9eac8e3e034b1e284", "25425ad1d181ce93fe39d7aac5659607");
        Context context = configuration.context;
        String name = configuration.name;
        // A missing context stops helper creation with an exception. The name is passed through
        // even if it is null.
        if (context != null) {
            return configuration.sqliteOpenHelperFactory.create(new androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration(context, name, openHelper, false, false));
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public List<androidx.room.migration.Migration> getAutoMigrations(Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> map) {
        // No automatic migrations are registered, so any version change relies on migrations from
        // the configuration.
        return Arrays.asList(new androidx.room.migration.Migration[0]);
    }

    @Override
    public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // An empty set means no AutoMigrationSpec classes must be supplied.
        return new HashSet();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Both DAO interfaces are listed with no required type converters.
        HashMap hashMap = new HashMap();
        hashMap.put(MediaDao.class, Collections.emptyList());
        hashMap.put(LinkDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public LinkDao mediaInfoDao() {
        LinkDao linkDao;
        // Fast path without the lock. The second null check inside synchronized stops two threads
        // from each building an instance.
        if (this.mediaInfoDao != null) {
            return this.mediaInfoDao;
        }
        synchronized (this) {
            if (this.mediaInfoDao == null) {
                this.mediaInfoDao = new LinkInfoDaoImpl(this);
            }
            linkDao = this.mediaInfoDao;
        }
        return linkDao;
    }

    @Override
    public MediaDao taskDao() {
        MediaDao mediaDao;
        // Same pattern as mediaInfoDao on the same monitor, so creating one DAO briefly blocks
        // creation of the other.
        if (this.taskDao != null) {
            return this.taskDao;
        }
        synchronized (this) {
            if (this.taskDao == null) {
                this.taskDao = new MediaInfoDaoImpl(this);
            }
            mediaDao = this.taskDao;
        }
        return mediaDao;
    }

    @Override
    public void clearAllTables() {
        // Refuses to run on the main thread before it touches the database.
        super.assertNotMainThread();
        final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so either both tables are emptied or neither is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `media_info`");
            _db.execSQL("DELETE FROM `link_info`");
            super.setTransactionSuccessful();
        } finally {
            // Running endTransaction in finally rolls back the deletes if setTransactionSuccessful
            // was never reached.
            super.endTransaction();
            // The checkpoint writes the WAL contents into the main file. The cursor is closed at
            // once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }
}
