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

import app.ads.events.h_2;
import app.ads.events.m_2;
import app.ads.events.s_2;

import dao.UserAccountDao;
import dao.UserAccountDao_Impl;

import q4.e_2;

/**
 * Opens, validates and serves the user_account table and its DAO.
 */
public final class UserAccountDatabase_Impl extends UserAccountDatabase {
    public volatile UserAccountDao userAccountDao;

    @Override
    public s4.b_2 d(h_2 config) {
        // The 1 is the schema version. The first string after the callback must equal the hash
        // written into room_master_table below. Change the table, the version and that hash
        // together.
        final s_2 openCallback = new s_2(config, new s_2.a_2(1) {
            @Override
            public void a(s4.a_2 db) {
                // These columns must match the expected map in g, or opening fails with the
                // Expected/Found message.
                db.D("CREATE TABLE IF NOT EXISTS `user_account` (`userId` TEXT NOT NULL, `userName` TEXT, `userProfileUrl` TEXT, `fullName` TEXT, `cookie` TEXT, `folderName` TEXT NOT NULL, `addTime` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
                db.D("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash stored here must equal the identity hash passed with the callback.
                db.D("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f072f45f0858e223144f08ac88bb3cc2')");
            }

            @Override
            public void b(s4.a_2 _db) {
                // This deletes all stored accounts. The loop below only null-checks the registered
                // callbacks.
                _db.D("DROP TABLE IF EXISTS `user_account`");
                if (UserAccountDatabase_Impl.this.f != null) {
                    int _size = UserAccountDatabase_Impl.this.f.size();
                    for (int _i = 0; _i < _size; _i++) {
                        Objects.requireNonNull(UserAccountDatabase_Impl.this.f.get(_i));
                    }
                }
            }

            @Override
            public void c(s4.a_2 db) {
                if (UserAccountDatabase_Impl.this.f != null) {
                    int _size = UserAccountDatabase_Impl.this.f.size();
                    for (int _i = 0; _i < _size; _i++) {
                        Objects.requireNonNull(UserAccountDatabase_Impl.this.f.get(_i));
                    }
                }
            }

            @Override
            public void d(s4.a_2 _db) {
                // Order matters: store the connection, then call k, then notify each callback.
                UserAccountDatabase_Impl.this.a_5 = _db;
                UserAccountDatabase_Impl.this.k(_db);
                if (UserAccountDatabase_Impl.this.f != null) {
                    int _size = UserAccountDatabase_Impl.this.f.size();
                    for (int _i = 0; _i < _size; _i++) {
                        UserAccountDatabase_Impl.this.f.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void f(s4.a_2 db) {
                q4.c_2.a(db);
            }

            @Override
            public s_2.b_2 g(s4.a_2 db) {
                // The true flags match the NOT NULL columns in the create statement. The 1 on
                // userId marks it as the primary key, and 0 elsewhere means not part of the key.
                final HashMap<String, e_2.a_2> _columnsUserAccount = new HashMap<String, e_2.a_2>(8);
                _columnsUserAccount.put("userId", new e_2.a_2("userId", "TEXT", true, 1, null, 1));
                _columnsUserAccount.put("userName", new e_2.a_2("userName", "TEXT", false, 0, null, 1));
                _columnsUserAccount.put("userProfileUrl", new e_2.a_2("userProfileUrl", "TEXT", false, 0, null, 1));
                _columnsUserAccount.put("fullName", new e_2.a_2("fullName", "TEXT", false, 0, null, 1));
                _columnsUserAccount.put("cookie", new e_2.a_2("cookie", "TEXT", false, 0, null, 1));
                _columnsUserAccount.put("folderName", new e_2.a_2("folderName", "TEXT", true, 0, null, 1));
                _columnsUserAccount.put("addTime", new e_2.a_2("addTime", "INTEGER", true, 0, null, 1));
                _columnsUserAccount.put("isSelected", new e_2.a_2("isSelected", "INTEGER", true, 0, null, 1));
                final HashSet<e_2.b_2> _foreignKeysUserAccount = new HashSet<e_2.b_2>(0);
                final HashSet<e_2.d_2> _indicesUserAccount = new HashSet<e_2.d_2>(0);
                final e_2 _infoUserAccount = new e_2("user_account", _columnsUserAccount, _foreignKeysUserAccount, _indicesUserAccount);
                final e_2 _existingUserAccount = e_2.a(db, "user_account");
                // Any difference from the live table fails the open, and the message lists both
                // shapes.
                if (!_infoUserAccount.equals(_existingUserAccount)) {
                    return new s_2.b_2(false, "user_account(selnevia.instagram.video.downloader.photo.account.bean.UserAccount).\n"
                    + " Expected:\n" + _infoUserAccount + "\n"
                    + " Found:\n" + _existingUserAccount);
                }
                return new s_2.b_2(true, null);
            }

            @Override
            public void e(s4.a_2 db) {
            }
        }, "f072f45f0858e223144f08ac88bb3cc2", "89ad1bb76edbae3d93e40cfbb2e48206");
        Context context = config.b;
        String name = config.c;
        // A null context is rejected before any helper is created.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final s4.b_2.b_3 _sqliteConfig = new s4.b_2.b_3(context, name, openCallback, false);
        final s4.b_2 _helper = config.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public m_2 c() {
        // Only user_account is registered; there are no shadow tables or views.
        HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        return new m_2(this, shadowTablesMap, viewTables, "user_account");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> g() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The DAO uses no type converters.
        _typeConvertersMap.put(UserAccountDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends p4.a_2>> f() {
        // Returns an empty set, and e returns an empty list, since nothing is declared here.
        final HashSet<Class<? extends p4.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends p4.a_2>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<p4.b_2> e(
            Map<Class<? extends p4.a_2>, p4.a_2> autoMigrationSpecsMap) {
        return Arrays.asList();
    }

    @Override
    public UserAccountDao getUserAccountDao() {
        // Double-checked lazy creation. The volatile field lets the unlocked first read see a
        // fully built DAO, and the lock makes sure only one is created.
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
}
