package com.synerix.android.direct.cache.db;

import android.content.Context;

import dao.CacheInfoDao;
import dao.CacheInfoDao_Impl;

import g1.k_2;
import g1.q_2;
import g1.u_2;
import g1.v_2;

import i1.e_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class CacheInfoDatabase_Impl extends CacheInfoDatabase {
    public volatile CacheInfoDao cacheInfoDao;

    class OpenHelperCallback extends v_2.a_2 {
        OpenHelperCallback(int version) {
            super(version);
        }

        @Override // g1.v_2.a_2
        public void a(j1.a_2 db) {
            // link is the primary key, so there is one row per link; type is required, while
            // localUri and endCause may be null.
            db.y("CREATE TABLE IF NOT EXISTS `cache_info` (`link` TEXT NOT NULL, `type` TEXT NOT NULL, `localUri` TEXT, `endCause` INTEGER, PRIMARY KEY(`link`))");
            db.y("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // This identity value is the same string passed to the open helper in d; keep the two
            // identical whenever the schema changes.
            db.y("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cbec7efd6cd1d3f99384ec52650d49af')");
        }

        @Override // g1.v_2.a_2
        public void b(j1.a_2 db) {
            db.y("DROP TABLE IF EXISTS `cache_info`");
            List<u_2.b_2> list = CacheInfoDatabase_Impl.this.f;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    // A null callback entry throws NullPointerException here; nothing is called on
                    // the entries.
                    Objects.requireNonNull(CacheInfoDatabase_Impl.this.f.get(i));
                }
            }
        }

        @Override // g1.v_2.a_2
        public void c(j1.a_2 db) {
            List<u_2.b_2> list = CacheInfoDatabase_Impl.this.f;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    Objects.requireNonNull(CacheInfoDatabase_Impl.this.f.get(i));
                }
            }
        }

        @Override // g1.v_2.a_2
        public void d(j1.a_2 db) {
            // The database is stored and k runs before any callback receives it.
            CacheInfoDatabase_Impl.this.a = db;
            CacheInfoDatabase_Impl.this.k(db);
            List<u_2.b_2> list = CacheInfoDatabase_Impl.this.f;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    CacheInfoDatabase_Impl.this.f.get(i).a(db);
                }
            }
        }

        @Override // g1.v_2.a_2
        public void e(j1.a_2 db) {
        }

        @Override // g1.v_2.a_2
        public void f(j1.a_2 db) {
            i1.c_2.a(db);
        }

        // Checks the existing table against the expected schema.
        @Override // g1.v_2.a_2
        public v_2.b_2 g(j1.a_2 db) {
            HashMap hashMap = new HashMap(4);
            // The position 1 marks link as the only primary-key column, matching the CREATE
            // statement.
            hashMap.put("link", new e_2.a_2("link", "TEXT", true, 1, null, 1));
            hashMap.put("type", new e_2.a_2("type", "TEXT", true, 0, null, 1));
            hashMap.put("localUri", new e_2.a_2("localUri", "TEXT", false, 0, null, 1));
            hashMap.put("endCause", new e_2.a_2("endCause", "INTEGER", false, 0, null, 1));
            e_2 expected = new e_2("cache_info", hashMap, new HashSet(0), new HashSet(0));
            e_2 found = e_2.a(db, "cache_info");
            // Any difference in columns, types, nullability or key position fails the check, and
            // the message then shows both schemas.
            if (expected.equals(found)) {
                return new v_2.b_2(true, null);
            }
            return new v_2.b_2(false, "cache_info(com.synerix.android.direct.cache.db.CacheInfo).\n Expected:\n" + expected + "\n Found:\n" + found);
        }
    }

    @Override // com.synerix.android.direct.cache.db.CacheInfoDatabase
    public CacheInfoDao getCacheInfoDao() {
        CacheInfoDao dao;
        // The volatile field lets this unlocked read see a fully built DAO, and the second check
        // under the lock ensures only one instance is ever created.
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

    @Override // g1.u_2
    public q_2 c() {
        return new q_2(this, new HashMap(0), new HashMap(0), "cache_info");
    }

    @Override // g1.u_2
    public j1.b_2 d(k_2 configuration) {
        // The version here must match the schema the CREATE statements build.
        v_2 openHelper = new v_2(configuration, new OpenHelperCallback(1), "cbec7efd6cd1d3f99384ec52650d49af", "a8cb08258ca7fdb9a43b1ba2365b4ede");
        Context context = configuration.b;
        String str = configuration.c;
        // A null context is rejected before any open helper is built.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        return configuration.a.a(new j1.b_2.b_3(context, str, openHelper, false));
    }

    @Override // g1.u_2
    public List<h1.b_2> e(Map<Class<? extends h1.a_2>, h1.a_2> map) {
        return Arrays.asList(new h1.b_2[0]);
    }

    @Override // g1.u_2
    public Set<Class<? extends h1.a_2>> f() {
        return new HashSet();
    }

    @Override // g1.u_2
    public Map<Class<?>, List<Class<?>>> g() {
        HashMap map = new HashMap();
        map.put(CacheInfoDao.class, Collections.emptyList());
        return map;
    }
}
