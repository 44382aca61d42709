package dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.synerix.android.direct.cache.db.CacheInfo;

/**
 * Reads and writes the cache_info table of CacheInfoDatabase: link, type, localUri (CacheInfo.extra,
 * the downloaded file) and endCause (CacheInfo.status).
 */
public final class CacheInfoDao_Impl implements CacheInfoDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<CacheInfo> __insertionAdapterOfCacheInfo;

  public final EntityDeletionOrUpdateAdapter<CacheInfo> __updateAdapterOfCacheInfo;

  public CacheInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCacheInfo = new EntityInsertionAdapter<CacheInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `cache_info` (`link`,`type`,`localUri`,`endCause`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, CacheInfo value) {
        bindRow(stmt, value);
      }
    };
    this.__updateAdapterOfCacheInfo = new EntityDeletionOrUpdateAdapter<CacheInfo>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `cache_info` SET `link` = ?,`type` = ?,`localUri` = ?,`endCause` = ? WHERE `link` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, CacheInfo value) {
        bindRow(stmt, value);
        stmt.bindString(5, value.getLink());
      }
    };
  }

  static void bindRow(androidx.sqlite.db.SupportSQLiteStatement stmt, CacheInfo value) {
    stmt.bindString(1, value.getLink());
    stmt.bindString(2, value.getType());
    if (value.getExtra() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getExtra());
    }
    if (value.getStatus() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindLong(4, value.getStatus());
    }
  }

  @Override
  public CacheInfo findByUrl(final String url) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cache_info WHERE link = ?", 1);
    _statement.bindString(1, url);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      if (!_cursor.moveToFirst()) {
        return null;
      }
      final int _localUri = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "localUri");
      final int _endCause = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "endCause");
      return new CacheInfo(
          _cursor.getString(androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "link")),
          _cursor.getString(androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type")),
          _cursor.isNull(_localUri) ? null : _cursor.getString(_localUri),
          _cursor.isNull(_endCause) ? null : _cursor.getInt(_endCause));
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(final CacheInfo info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCacheInfo.insert(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final CacheInfo info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCacheInfo.handle(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
