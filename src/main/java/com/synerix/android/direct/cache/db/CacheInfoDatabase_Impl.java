/*
 * Defines the Room storage for one table, cache_info, which holds one row per link with a required
 * type, an optional local URI and an optional end cause. createOpenHelper wraps OpenHelperCallback
 * in a RoomOpenHelper. That helper creates the table on first open, checks the stored schema
 * against the expected one, and on each open records the database and starts invalidation tracking
 * before the registered callbacks run. The DAO is built once on first request and shared by all
 * callers. clearAllTables and the DAO both go through the same open helper.
 */
package com.synerix.android.direct.cache.db;

import android.content.Context;

import dao.CacheInfoDao;
import dao.CacheInfoDao_Impl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.room.util.TableInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class CacheInfoDatabase_Impl extends CacheInfoDatabase {
    /**
     * Volatile so that the unlocked first check in getCacheInfoDao sees a fully built DAO
     * published by another thread. It stays null until the first request.
     */
    public volatile CacheInfoDao cacheInfoDao;

    /**
     * The version passed in (1, from createOpenHelper) is the schema version that RoomOpenHelper
     * compares with the database file to decide between creating, opening and migrating.
     */
    class OpenHelperCallback extends RoomOpenHelper.Delegate {
        OpenHelperCallback(int version) {
            super(version);
        }

        @Override // RoomOpenHelper.Delegate
        public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
            // Because link is the primary key, there is at most one row per link. localUri and
            // endCause are the only columns that may hold NULL.
            db.execSQL("CREATE TABLE IF NOT EXISTS `cache_info` (`link` TEXT NOT NULL, `type` TEXT NOT NULL, `localUri` TEXT, `endCause` INTEGER, PRIMARY KEY(`link`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // This identity value is the same string passed to the open helper in createOpenHelper; keep the two
            // identical whenever the schema changes.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cbec7efd6cd1d3f99384ec52650d49af')");
        }

        @Override // RoomOpenHelper.Delegate
        public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS `cache_info`");
            List<? extends RoomDatabase.Callback> list = CacheInfoDatabase_Impl.this.mCallbacks;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    Objects.requireNonNull(CacheInfoDatabase_Impl.this.mCallbacks.get(i));
                }
            }
        }

        @Override // RoomOpenHelper.Delegate
        public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
            List<? extends RoomDatabase.Callback> list = CacheInfoDatabase_Impl.this.mCallbacks;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    Objects.requireNonNull(CacheInfoDatabase_Impl.this.mCallbacks.get(i));
                }
            }
        }

        @Override // RoomOpenHelper.Delegate
        public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
            // The database is stored and the tracker initialised before any callback sees db, so
            // queries run from onOpen callbacks already have invalidation tracking in place.
            CacheInfoDatabase_Impl.this.mDatabase = db;
            CacheInfoDatabase_Impl.this.internalInitInvalidationTracker(db);
            List<? extends RoomDatabase.Callback> list = CacheInfoDatabase_Impl.this.mCallbacks;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    CacheInfoDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                }
            }
        }

        @Override // RoomOpenHelper.Delegate
        public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
        }

        @Override // RoomOpenHelper.Delegate
        public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
            // Drops any full-text-search sync triggers before migration steps alter tables.
            androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
        }

        // Checks the existing table against the expected schema.
        @Override // RoomOpenHelper.Delegate
        public RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase db) {
            HashMap hashMap = new HashMap(4);
            // The arguments are name, SQL type, not-null, position in the primary key (1 for link,
            // 0 for columns outside the key), no default value, and a flag marking the column as
            // defined by the entity.
            hashMap.put("link", new TableInfo.Column("link", "TEXT", true, 1, null, 1));
            hashMap.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
            hashMap.put("localUri", new TableInfo.Column("localUri", "TEXT", false, 0, null, 1));
            hashMap.put("endCause", new TableInfo.Column("endCause", "INTEGER", false, 0, null, 1));
            // The two empty sets mean that no foreign keys and no indices are expected, so any
            // index found on the table makes the check fail.
            TableInfo expected = new TableInfo("cache_info", hashMap, new HashSet(0), new HashSet(0));
            TableInfo found = TableInfo.read(db, "cache_info");
            if (expected.equals(found)) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
            // The message prints both the expected and the found schema so a mismatch can be read
            // directly.
            return new RoomOpenHelper.ValidationResult(false, "cache_info(com.synerix.android.direct.cache.db.CacheInfo).\n Expected:\n" + expected + "\n Found:\n" + found);
        }
    }

    @Override // com.synerix.android.direct.cache.db.CacheInfoDatabase
    public CacheInfoDao getCacheInfoDao() {
        CacheInfoDao dao;
        // The fast path avoids the lock once the DAO exists. The second check inside the lock
        // means two threads racing on the first call still receive the same instance.
        if (this.cacheInfoDao != null) {
            return this.cacheInfoDao;
        }
        synchronized (this) {
            if (this.cacheInfoDao == null) {
                this.cacheInfoDao = new CacheInfoDao_Impl(this);
            }
            dao = this.cacheInfoDao;
        }
        return dao;
    }

    @Override // RoomDatabase
    public void clearAllTables() {
        // Fails when called on the main thread unless the configuration allows main-thread
        // queries.
        super.assertNotMainThread();
        final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `cache_info`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction ends: a full WAL checkpoint writes the deletions into the
            // main file, then VACUUM shrinks it. VACUUM is skipped while an outer transaction is
            // still open, because SQLite cannot vacuum inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override // RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // Watches only cache_info, with no shadow tables and no views, so observers hear only
        // about changes to that table.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "cache_info");
    }

    @Override // RoomDatabase
    public androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The first identity string must match the one written into room_master_table by
        // createAllTables, or the open is treated as a schema change.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new OpenHelperCallback(1), "cbec7efd6cd1d3f99384ec52650d49af", "a8cb08258ca7fdb9a43b1ba2365b4ede");
        Context context = configuration.context;
        String str = configuration.name;
        // A null name is allowed and gives an in-memory database. Only a missing context is
        // rejected here.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The two false flags turn off both the no-backup directory and allowing data loss on
        // recovery.
        return configuration.sqliteOpenHelperFactory.create(new androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration(context, str, openHelper, false, false));
    }

    @Override // RoomDatabase
    public List<androidx.room.migration.Migration> getAutoMigrations(Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> map) {
        // No automatic migrations are declared.
        return Arrays.asList(new androidx.room.migration.Migration[0]);
    }

    @Override // RoomDatabase
    public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap map = new HashMap();
        // The DAO needs no type converters.
        map.put(CacheInfoDao.class, Collections.emptyList());
        return map;
    }
}
