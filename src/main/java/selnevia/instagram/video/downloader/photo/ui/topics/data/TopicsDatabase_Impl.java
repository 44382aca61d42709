package selnevia.instagram.video.downloader.photo.ui.topics.data;

import android.content.Context;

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
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;

import app.explore.TopicsSubTypeHolder;
import app.explore.TopicsSubTypeHolder_Impl;
import app.explore.TopicsTypeHolder;
import app.explore.TopicsTypeHolder_Impl;

/**
 * Opens, validates and serves the TopicsType and TopicsSubType tables and their DAOs. Only the
 * constructor fields are stored: the id, whether a type is selected, and when it was last used.
 */
public final class TopicsDatabase_Impl extends TopicsDatabase {
    public volatile TopicsTypeHolder topicsTypeDao;
    public volatile TopicsSubTypeHolder topicsSubTypeDao;

    @Override
    public androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 is the schema version. The hash written into room_master_table must equal the first
        // string passed after the delegate.
        final RoomOpenHelper openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `TopicsType` (`id` TEXT NOT NULL, `isSelect` INTEGER NOT NULL, `useTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `TopicsSubType` (`id` TEXT NOT NULL, `useTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0de8e5c46a92b6a278e6f22dfbac50f9')");
            }

            @Override
            public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `TopicsType`");
                _db.execSQL("DROP TABLE IF EXISTS `TopicsSubType`");
                if (TopicsDatabase_Impl.this.mCallbacks != null) {
                    int _size = TopicsDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        Objects.requireNonNull(TopicsDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
                if (TopicsDatabase_Impl.this.mCallbacks != null) {
                    int _size = TopicsDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        TopicsDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                TopicsDatabase_Impl.this.mDatabase = _db;
                TopicsDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (TopicsDatabase_Impl.this.mCallbacks != null) {
                    int _size = TopicsDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        TopicsDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
                androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase db) {
                final HashMap<String, TableInfo.Column> _columnsTopicsType = new HashMap<String, TableInfo.Column>(3);
                _columnsTopicsType.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsTopicsType.put("isSelect", new TableInfo.Column("isSelect", "INTEGER", true, 0, null, 1));
                _columnsTopicsType.put("useTime", new TableInfo.Column("useTime", "INTEGER", true, 0, null, 1));
                final TableInfo _infoTopicsType = new TableInfo("TopicsType", _columnsTopicsType, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingTopicsType = TableInfo.read(db, "TopicsType");
                if (!_infoTopicsType.equals(_existingTopicsType)) {
                    return new RoomOpenHelper.ValidationResult(false, "TopicsType(selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsType).\n"
                    + " Expected:\n" + _infoTopicsType + "\n"
                    + " Found:\n" + _existingTopicsType);
                }
                final HashMap<String, TableInfo.Column> _columnsTopicsSubType = new HashMap<String, TableInfo.Column>(2);
                _columnsTopicsSubType.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsTopicsSubType.put("useTime", new TableInfo.Column("useTime", "INTEGER", true, 0, null, 1));
                final TableInfo _infoTopicsSubType = new TableInfo("TopicsSubType", _columnsTopicsSubType, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingTopicsSubType = TableInfo.read(db, "TopicsSubType");
                if (!_infoTopicsSubType.equals(_existingTopicsSubType)) {
                    return new RoomOpenHelper.ValidationResult(false, "TopicsSubType(selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsSubType).\n"
                    + " Expected:\n" + _infoTopicsSubType + "\n"
                    + " Found:\n" + _existingTopicsSubType);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
            }
        }, "0de8e5c46a92b6a278e6f22dfbac50f9", "b7ad0815d025d549553b2acdbf86e29f");
        Context context = config.context;
        String name = config.name;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = new androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration(context, name, openCallback, false, false);
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "TopicsType", "TopicsSubType");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `TopicsType`");
            _db.execSQL("DELETE FROM `TopicsSubType`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(TopicsTypeHolder.class, Collections.emptyList());
        _typeConvertersMap.put(TopicsSubTypeHolder.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
    }

    @Override
    public List<androidx.room.migration.Migration> getAutoMigrations(
            Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecsMap) {
        return Arrays.asList();
    }

    @Override
    public TopicsTypeHolder topicsTypeDao() {
        if (topicsTypeDao != null) {
            return topicsTypeDao;
        } else {
            synchronized(this) {
                if (topicsTypeDao == null) {
                    topicsTypeDao = new TopicsTypeHolder_Impl(this);
                }
                return topicsTypeDao;
            }
        }
    }

    @Override
    public TopicsSubTypeHolder topicsSubTypeDao() {
        if (topicsSubTypeDao != null) {
            return topicsSubTypeDao;
        } else {
            synchronized(this) {
                if (topicsSubTypeDao == null) {
                    topicsSubTypeDao = new TopicsSubTypeHolder_Impl(this);
                }
                return topicsSubTypeDao;
            }
        }
    }
}
