/*
 * Room database implementation for a single user_account table at schema version 1.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops, validates and opens the
 * table, then builds the SQLite helper from the configuration's factory. getUserAccountDao lazily
 * creates one shared DAO bound to this database, and clearAllTables empties the table inside a
 * transaction before compacting the file. No type converters, auto-migrations, views or shadow
 * tables are declared.
 */
package selnevia.instagram.video.downloader.photo.account.bean;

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

import dao.UserAccountDao;
import dao.UserAccountDao_Impl;

import androidx.room.util.TableInfo;

public final class UserAccountDatabase_Impl extends UserAccountDatabase {
    /**
     * Volatile so the unlocked read in getUserAccountDao sees a DAO fully published by the locked
     * write.
     */
    public volatile UserAccountDao userAccountDao;

    @Override
    public androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 is the schema version; the two hash strings passed after the delegate are the
        // identity hash and its legacy form, which RoomOpenHelper checks against room_master_table
        // when opening.
        final RoomOpenHelper openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // These columns must match the expected map in onValidateSchema, or opening fails with the
                // Expected/Found message.
                db.execSQL("CREATE TABLE IF NOT EXISTS `user_account` (`userId` TEXT NOT NULL, `userName` TEXT, `userProfileUrl` TEXT, `fullName` TEXT, `cookie` TEXT, `folderName` TEXT NOT NULL, `addTime` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 records the identity hash; it must equal the first hash passed to
                // RoomOpenHelper, or later opens of this file are rejected.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f072f45f0858e223144f08ac88bb3cc2')");
            }

            @Override
            public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `user_account`");
                // Registered callbacks are only checked for null here, so a null entry throws
                // NullPointerException; none of their methods is invoked.
                if (UserAccountDatabase_Impl.this.mCallbacks != null) {
                    int _size = UserAccountDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        Objects.requireNonNull(UserAccountDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
                if (UserAccountDatabase_Impl.this.mCallbacks != null) {
                    int _size = UserAccountDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        Objects.requireNonNull(UserAccountDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // mDatabase is set before the invalidation tracker is initialised and before
                // callbacks see the database, so both work on this open connection.
                UserAccountDatabase_Impl.this.mDatabase = _db;
                UserAccountDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (UserAccountDatabase_Impl.this.mCallbacks != null) {
                    int _size = UserAccountDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        UserAccountDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // Removes any FTS sync triggers before a migration runs; this schema declares no
                // FTS tables.
                androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // Each Column is name, type, not-null flag, primary-key position, default and
                // source; userId is not null at key position 1, while userName is nullable with
                // position 0, meaning it is not part of the key.
                final HashMap<String, TableInfo.Column> _columnsUserAccount = new HashMap<String, TableInfo.Column>(8);
                _columnsUserAccount.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, 1));
                _columnsUserAccount.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, 1));
                _columnsUserAccount.put("userProfileUrl", new TableInfo.Column("userProfileUrl", "TEXT", false, 0, null, 1));
                _columnsUserAccount.put("fullName", new TableInfo.Column("fullName", "TEXT", false, 0, null, 1));
                _columnsUserAccount.put("cookie", new TableInfo.Column("cookie", "TEXT", false, 0, null, 1));
                _columnsUserAccount.put("folderName", new TableInfo.Column("folderName", "TEXT", true, 0, null, 1));
                _columnsUserAccount.put("addTime", new TableInfo.Column("addTime", "INTEGER", true, 0, null, 1));
                _columnsUserAccount.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUserAccount = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUserAccount = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUserAccount = new TableInfo("user_account", _columnsUserAccount, _foreignKeysUserAccount, _indicesUserAccount);
                final TableInfo _existingUserAccount = TableInfo.read(db, "user_account");
                // TableInfo equality compares these columns, plus the empty foreign-key and index
                // sets, against what the file holds, so for example a cookie column declared NOT
                // NULL in the file fails validation.
                if (!_infoUserAccount.equals(_existingUserAccount)) {
                    return new RoomOpenHelper.ValidationResult(false, "user_account(selnevia.instagram.video.downloader.photo.account.bean.UserAccount).\n"
                    + " Expected:\n" + _infoUserAccount + "\n"
                    + " Found:\n" + _existingUserAccount);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
            }
        }, "f072f45f0858e223144f08ac88bb3cc2", "89ad1bb76edbae3d93e40cfbb2e48206");
        Context context = config.context;
        String name = config.name;
        // A null name is allowed here and, per SupportSQLiteOpenHelper, gives an in-memory
        // database; a null context is rejected before the helper is built.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = new androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration(context, name, openCallback, false, false);
        // The factory from the configuration decides which SQLite implementation backs the helper;
        // openCallback receives its lifecycle events.
        final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        // Only user_account is tracked for change notifications, with no shadow tables or views to
        // map.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "user_account");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(UserAccountDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Returns an empty set, and getAutoMigrations returns an empty list, since nothing is declared here.
        final HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<androidx.room.migration.Migration> getAutoMigrations(
            Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecsMap) {
        return Arrays.asList();
    }

    @Override
    public UserAccountDao getUserAccountDao() {
        // Double-checked locking: the first read avoids the lock once the DAO exists, and the
        // second check inside it keeps two threads from each building one.
        if (userAccountDao != null) {
            return userAccountDao;
        } else {
            synchronized(this) {
                if(userAccountDao == null) {
                    userAccountDao = new UserAccountDao_Impl(this);
                }
                return userAccountDao;
            }
        }
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Deletion runs inside the transaction, so a failure rolls it back because
            // setTransactionSuccessful is skipped.
            _db.execSQL("DELETE FROM `user_account`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Forces a full WAL checkpoint so deleted rows leave the log; the returned cursor is
            // closed at once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction
            // is still open on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }
}
