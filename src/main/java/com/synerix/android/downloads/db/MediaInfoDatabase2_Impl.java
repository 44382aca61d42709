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

import app.ads.events.h_2;
import app.ads.events.m_2;
import app.ads.events.q_2;
import app.ads.events.s_2;

public final class MediaInfoDatabase2_Impl extends MediaInfoDatabase2 {
    /**
     * These fields are volatile so the double-checked getters below publish a fully built DAO to
     * other threads.
     */
    public volatile LinkDao mediaInfoDao;
    public volatile MediaDao taskDao;

    @Override
    public m_2 c() {
        // These names the same two tables that the open helper creates below.
        return new m_2(this, new HashMap(0), new HashMap(0), "media_info", "link_info");
    }

    @Override
    public s4.b_2 d(h_2 configuration) {
        s_2 openHelper = new s_2(configuration, new s_2.a_2(5) {
            // Creates both tables and records the schema identity hash
            @Override
            public void a(s4.a_2 sqliteDatabase) {
                // These statements and the expected columns in g must describe the same tables.
                // Changing one without the other makes g report a mismatch. The key column is
                // source here and url in link_info.
                sqliteDatabase.D("CREATE TABLE IF NOT EXISTS `media_info` (`source` TEXT NOT NULL, `username` TEXT, `fullName` TEXT, `userId` TEXT, `profilePicUrl` TEXT, `caption` TEXT, `thumbnail` TEXT, `takenAtTimestampInSeconds` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `type` TEXT, `totalLength` INTEGER NOT NULL, `endCause` INTEGER, `from` INTEGER NOT NULL, PRIMARY KEY(`source`))");
                sqliteDatabase.D("CREATE TABLE IF NOT EXISTS `link_info` (`url` TEXT NOT NULL, `source` TEXT NOT NULL, `displayUrl` TEXT, `type` TEXT NOT NULL, `localUri` TEXT, `audioUri` TEXT, `endCause` INTEGER, PRIMARY KEY(`url`))");
                sqliteDatabase.D("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row with id 42. The hash must equal the first
                // string passed after this callback object.
                sqliteDatabase.D("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9338c1d402503ac9eac8e3e034b1e284')");
            }

            @Override
            public void b(s4.a_2 sqliteDatabase) {
                // Both tables are dropped with all their rows.
                sqliteDatabase.D("DROP TABLE IF EXISTS `media_info`");
                sqliteDatabase.D("DROP TABLE IF EXISTS `link_info`");
                List<q_2.b_2> callbacks = MediaInfoDatabase2_Impl.this.f;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        // Each registered callback must be non-null, otherwise this throws
                        // NullPointerException.
                        Objects.requireNonNull(MediaInfoDatabase2_Impl.this.f.get(i));
                    }
                }
            }

            @Override
            public void c(s4.a_2 sqliteDatabase) {
                List<q_2.b_2> callbacks = MediaInfoDatabase2_Impl.this.f;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(MediaInfoDatabase2_Impl.this.f.get(i));
                    }
                }
            }

            // Keeps the opened database and notifies the registered callbacks
            @Override
            public void d(s4.a_2 sqliteDatabase) {
                // The database is stored and passed to k before any callback runs.
                MediaInfoDatabase2_Impl.this.a_5 = sqliteDatabase;
                MediaInfoDatabase2_Impl.this.k(sqliteDatabase);
                List<q_2.b_2> callbacks = MediaInfoDatabase2_Impl.this.f;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        MediaInfoDatabase2_Impl.this.f.get(i).a(sqliteDatabase);
                    }
                }
            }

            @Override
            public void f(s4.a_2 sqliteDatabase) {
                q4.c_2.a(sqliteDatabase);
            }

            @Override
            public void e(s4.a_2 sqliteDatabase) {
            }

            // Compares the expected schema of both tables with the one found in the database
            @Override
            public s_2.b_2 g(s4.a_2 sqliteDatabase) {
                // Capacity 13 matches the 13 columns. Each entry must agree with its column in the
                // CREATE statement, including NOT NULL.
                HashMap hashMap = new HashMap(13);
                hashMap.put("source", new q4.e_2.a_2("source", "TEXT", true, 1, null, 1));
                hashMap.put("username", new q4.e_2.a_2("username", "TEXT", false, 0, null, 1));
                hashMap.put("fullName", new q4.e_2.a_2("fullName", "TEXT", false, 0, null, 1));
                hashMap.put("userId", new q4.e_2.a_2("userId", "TEXT", false, 0, null, 1));
                hashMap.put("profilePicUrl", new q4.e_2.a_2("profilePicUrl", "TEXT", false, 0, null, 1));
                hashMap.put("caption", new q4.e_2.a_2("caption", "TEXT", false, 0, null, 1));
                hashMap.put("thumbnail", new q4.e_2.a_2("thumbnail", "TEXT", false, 0, null, 1));
                hashMap.put("takenAtTimestampInSeconds", new q4.e_2.a_2("takenAtTimestampInSeconds", "INTEGER", true, 0, null, 1));
                hashMap.put("timestamp", new q4.e_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
                hashMap.put("type", new q4.e_2.a_2("type", "TEXT", false, 0, null, 1));
                hashMap.put("totalLength", new q4.e_2.a_2("totalLength", "INTEGER", true, 0, null, 1));
                hashMap.put("endCause", new q4.e_2.a_2("endCause", "INTEGER", false, 0, null, 1));
                hashMap.put("from", new q4.e_2.a_2("from", "INTEGER", true, 0, null, 1));
                q4.e_2 tableInfo = new q4.e_2("media_info", hashMap, new HashSet(0), new HashSet(0));
                q4.e_2 read = q4.e_2.a(sqliteDatabase, "media_info");
                // The check stops at the first table that differs, so link_info is not compared
                // when media_info fails. The message carries both the expected and found
                // descriptions.
                if (!tableInfo.equals(read)) {
                    return new s_2.b_2(false, "media_info(com.synerix.android.downloads.db.MediaInfo).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
                }
                HashMap hashMap2 = new HashMap(7);
                hashMap2.put("url", new q4.e_2.a_2("url", "TEXT", true, 1, null, 1));
                hashMap2.put("source", new q4.e_2.a_2("source", "TEXT", true, 0, null, 1));
                hashMap2.put("displayUrl", new q4.e_2.a_2("displayUrl", "TEXT", false, 0, null, 1));
                hashMap2.put("type", new q4.e_2.a_2("type", "TEXT", true, 0, null, 1));
                hashMap2.put("localUri", new q4.e_2.a_2("localUri", "TEXT", false, 0, null, 1));
                hashMap2.put("audioUri", new q4.e_2.a_2("audioUri", "TEXT", false, 0, null, 1));
                hashMap2.put("endCause", new q4.e_2.a_2("endCause", "INTEGER", false, 0, null, 1));
                q4.e_2 tableInfo2 = new q4.e_2("link_info", hashMap2, new HashSet(0), new HashSet(0));
                q4.e_2 read2 = q4.e_2.a(sqliteDatabase, "link_info");
                if (!tableInfo2.equals(read2)) {
                    return new s_2.b_2(false, "link_info(com.synerix.android.downloads.db.LinkInfo).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
                }
                // This is only reached when both tables match.
                return new s_2.b_2(true, null);
            }
        }, "9338c1d402503ac9eac8e3e034b1e284", "25425ad1d181ce93fe39d7aac5659607");
        Context context = configuration.b;
        String name = configuration.c;
        // The database name is passed on as is; only a null context is rejected.
        if (context != null) {
            return configuration.a.a(new s4.b_2.b_3(context, name, openHelper, false));
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public List<p4.b_2> e(Map<Class<? extends p4.a_2>, p4.a_2> map) {
        return Arrays.asList(new p4.b_2[0]);
    }

    @Override
    public Set<Class<? extends p4.a_2>> f() {
        return new HashSet();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> g() {
        HashMap hashMap = new HashMap();
        hashMap.put(MediaDao.class, Collections.emptyList());
        hashMap.put(LinkDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public LinkDao mediaInfoDao() {
        LinkDao linkDao;
        if (this.mediaInfoDao != null) {
            return this.mediaInfoDao;
        }
        // The null check is repeated under the lock so two racing threads create only one DAO
        // instance. The result is read inside the lock.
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
        if (this.taskDao != null) {
            return this.taskDao;
        }
        // This is the same double-checked pattern as mediaInfoDao, for the MediaInfoDaoImpl
        // instance.
        synchronized (this) {
            if (this.taskDao == null) {
                this.taskDao = new MediaInfoDaoImpl(this);
            }
            mediaDao = this.taskDao;
        }
        return mediaDao;
    }
}
