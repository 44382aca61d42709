/*
 * Maps rows of the media_info table to MediaInfo objects and back through Room, with the same
 * pattern as LinkInfoDaoImpl but thirteen columns and source as the delete and update key. The
 * constructor builds insert-or-replace, delete-by-source and update-by-source adapters on the
 * shared RoomDatabase. insert, update and both delete overloads run those adapters inside a
 * transaction. getAll and findBySource read through a pooled RoomSQLiteQuery and cursor that are
 * released in finally. takenAtTimestampInSeconds, timestamp, totalLength and from are primitives,
 * bound and read without null checks, while endCause and the String columns may be NULL.
 */
package app.data2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

/**
 * DAO implementation for the {@code media_info} table.
 */
public final class MediaInfoDaoImpl implements MediaDao {
  /**
   * Single database handle shared by the three adapters and by every query and transaction in this
   * class.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<MediaInfo> __insertionAdapterOfMediaInfo;

  public final EntityDeletionOrUpdateAdapter<MediaInfo> __deletionAdapterOfMediaInfo;

  public final EntityDeletionOrUpdateAdapter<MediaInfo> __updateAdapterOfMediaInfo;

  public MediaInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Adapter used by insert; bind indexes 1 to 13 must follow the column list of its SQL exactly.
    this.__insertionAdapterOfMediaInfo = new EntityInsertionAdapter<MediaInfo>(__db) {
      @Override
      public String createQuery() {
        // from is an SQL keyword, so the backticks around each column name are what let it parse
        // as a column; OR REPLACE replaces a row that clashes on a unique or primary key instead
        // of failing.
        return "INSERT OR REPLACE INTO `media_info` (`source`,`username`,`fullName`,`userId`,`profilePicUrl`,`caption`,`thumbnail`,`takenAtTimestampInSeconds`,`timestamp`,`type`,`totalLength`,`endCause`,`from`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, MediaInfo value) {
        // Strings bind as NULL when null and as text otherwise; indexes 1 to 7 and 10 follow this
        // pattern.
        if (value.source == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.source);
        }
        if (value.username == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.username);
        }
        if (value.fullName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.fullName);
        }
        if (value.userId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.userId);
        }
        if (value.profilePicUrl == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.profilePicUrl);
        }
        if (value.caption == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.caption);
        }
        if (value.thumbnail == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.thumbnail);
        }
        // takenAtTimestampInSeconds and timestamp are primitive longs, so they are bound directly
        // and this adapter never writes NULL to those columns.
        stmt.bindLong(8, value.takenAtTimestampInSeconds);
        stmt.bindLong(9, value.timestamp);
        if (value.type == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.type);
        }
        // totalLength is a primitive long, bound directly like the two timestamps.
        stmt.bindLong(11, value.totalLength);
        // endCause is an Integer: null becomes SQL NULL, otherwise it is unboxed and widened, so 5
        // binds as 5L.
        if (value.endCause == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.endCause);
        }
        // from is an int widened to long by bindLong, so 2 binds as 2L.
        stmt.bindLong(13, value.from);
      }
    };
    // Only source is bound, so a delete removes the row whose source equals the item's source
    // whatever its other fields hold.
    this.__deletionAdapterOfMediaInfo = new EntityDeletionOrUpdateAdapter<MediaInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `media_info` WHERE `source` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, MediaInfo value) {
        if (value.source == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.source);
        }
      }
    };
    this.__updateAdapterOfMediaInfo = new EntityDeletionOrUpdateAdapter<MediaInfo>(__db) {
      @Override
      public String createQuery() {
        // Both SET source and WHERE source come from the same field, so a row is found by its
        // current source and that key is never changed. OR ABORT turns a constraint violation into
        // an exception, which rolls back the caller's transaction.
        return "UPDATE OR ABORT `media_info` SET `source` = ?,`username` = ?,`fullName` = ?,`userId` = ?,`profilePicUrl` = ?,`caption` = ?,`thumbnail` = ?,`takenAtTimestampInSeconds` = ?,`timestamp` = ?,`type` = ?,`totalLength` = ?,`endCause` = ?,`from` = ? WHERE `source` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, MediaInfo value) {
        if (value.source == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.source);
        }
        if (value.username == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.username);
        }
        if (value.fullName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.fullName);
        }
        if (value.userId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.userId);
        }
        if (value.profilePicUrl == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.profilePicUrl);
        }
        if (value.caption == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.caption);
        }
        if (value.thumbnail == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.thumbnail);
        }
        stmt.bindLong(8, value.takenAtTimestampInSeconds);
        stmt.bindLong(9, value.timestamp);
        if (value.type == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.type);
        }
        stmt.bindLong(11, value.totalLength);
        if (value.endCause == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.endCause);
        }
        stmt.bindLong(13, value.from);
        // Index 14 fills the WHERE clause. For source "s" the statement ends with WHERE `source` =
        // 's', and if no row has that source nothing is changed.
        if (value.source == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.source);
        }
      }
    };
  }

  /**
   * Retrieves all MediaInfo records, ordered by timestamp descending.
   */
  @Override
  public List<MediaInfo> getAll() {
    // Rows with equal timestamp values come back in no defined order relative to each other.
    final String _sql = "SELECT * from media_info ORDER BY timestamp DESC";
    // Pooled query with 0 arguments; the release in finally returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException when the result lacks a column.
      final int _cursorIndexOfSource = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfUsername = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfFullName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
      final int _cursorIndexOfUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfProfilePicUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "profilePicUrl");
      final int _cursorIndexOfCaption = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "caption");
      final int _cursorIndexOfThumbnail = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      final int _cursorIndexOfTakenAtTimestampInSeconds = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "takenAtTimestampInSeconds");
      final int _cursorIndexOfTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTotalLength = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "totalLength");
      final int _cursorIndexOfEndCause = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "endCause");
      final int _cursorIndexOfFrom = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      // getCount only presizes the list; an empty table still yields an empty list, not null.
      final List<MediaInfo> _result = new ArrayList<MediaInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MediaInfo _item;
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        final String _tmpUsername;
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        }
        final String _tmpFullName;
        if (_cursor.isNull(_cursorIndexOfFullName)) {
          _tmpFullName = null;
        } else {
          _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpProfilePicUrl;
        if (_cursor.isNull(_cursorIndexOfProfilePicUrl)) {
          _tmpProfilePicUrl = null;
        } else {
          _tmpProfilePicUrl = _cursor.getString(_cursorIndexOfProfilePicUrl);
        }
        final String _tmpCaption;
        if (_cursor.isNull(_cursorIndexOfCaption)) {
          _tmpCaption = null;
        } else {
          _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
        }
        final String _tmpThumbnail;
        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
          _tmpThumbnail = null;
        } else {
          _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        }
        // Primitive columns are read with getLong and no isNull check, matching the adapters that
        // always bind a value for them.
        final long _tmpTakenAtTimestampInSeconds;
        _tmpTakenAtTimestampInSeconds = _cursor.getLong(_cursorIndexOfTakenAtTimestampInSeconds);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final long _tmpTotalLength;
        _tmpTotalLength = _cursor.getLong(_cursorIndexOfTotalLength);
        final Integer _tmpEndCause;
        if (_cursor.isNull(_cursorIndexOfEndCause)) {
          _tmpEndCause = null;
        } else {
          // getInt runs only after isNull has ruled out SQL NULL, so a NULL endCause comes back as
          // a null Integer.
          _tmpEndCause = _cursor.getInt(_cursorIndexOfEndCause);
        }
        final int _tmpFrom;
        // from is read as an int to match the int argument the MediaInfo constructor takes.
        _tmpFrom = _cursor.getInt(_cursorIndexOfFrom);
        // Constructor arguments are positional, so their order must match the MediaInfo
        // constructor's parameters, not the SELECT column order.
        _item = new MediaInfo(_tmpSource,_tmpUsername,_tmpFullName,_tmpUserId,_tmpProfilePicUrl,_tmpCaption,_tmpThumbnail,_tmpTakenAtTimestampInSeconds,_tmpTimestamp,_tmpType,_tmpTotalLength,_tmpEndCause,_tmpFrom);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on return and on any exception from the lookups or reads, so the cursor closes and
      // the query is released on every path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes every given MediaInfo record.
   */
  @Override
  public void delete(final List<MediaInfo> mediaInfoList) {
    // Same order as the other writes: setTransactionSuccessful only after the adapter call succeeds, and endTransaction in finally on
    // every path.
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per element inside this one transaction. A failure
      // partway rolls back every earlier delete, and an empty list runs nothing and commits.
      __deletionAdapterOfMediaInfo.handleMultiple(mediaInfoList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Fetches a single MediaInfo record by its `source`, or null if not found.
   */
  @Override
  public MediaInfo findBySource(final String source) {
    // The query can match several rows, but only the first row the cursor yields is turned into a
    // MediaInfo.
    final String _sql = "SELECT * from media_info WHERE source=?";
    // One bind slot, filled at index 1 just below; the slot is released with the query in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, source);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSource = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfUsername = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfFullName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
      final int _cursorIndexOfUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfProfilePicUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "profilePicUrl");
      final int _cursorIndexOfCaption = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "caption");
      final int _cursorIndexOfThumbnail = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      final int _cursorIndexOfTakenAtTimestampInSeconds = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "takenAtTimestampInSeconds");
      final int _cursorIndexOfTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTotalLength = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "totalLength");
      final int _cursorIndexOfEndCause = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "endCause");
      final int _cursorIndexOfFrom = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final MediaInfo _result;
      // moveToFirst is false on an empty result, which leads to the null branch; any rows after
      // the first are never read.
      if (_cursor.moveToFirst()) {
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        final String _tmpUsername;
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        }
        final String _tmpFullName;
        if (_cursor.isNull(_cursorIndexOfFullName)) {
          _tmpFullName = null;
        } else {
          _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpProfilePicUrl;
        if (_cursor.isNull(_cursorIndexOfProfilePicUrl)) {
          _tmpProfilePicUrl = null;
        } else {
          _tmpProfilePicUrl = _cursor.getString(_cursorIndexOfProfilePicUrl);
        }
        final String _tmpCaption;
        if (_cursor.isNull(_cursorIndexOfCaption)) {
          _tmpCaption = null;
        } else {
          _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
        }
        final String _tmpThumbnail;
        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
          _tmpThumbnail = null;
        } else {
          _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        }
        final long _tmpTakenAtTimestampInSeconds;
        _tmpTakenAtTimestampInSeconds = _cursor.getLong(_cursorIndexOfTakenAtTimestampInSeconds);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final long _tmpTotalLength;
        _tmpTotalLength = _cursor.getLong(_cursorIndexOfTotalLength);
        final Integer _tmpEndCause;
        if (_cursor.isNull(_cursorIndexOfEndCause)) {
          _tmpEndCause = null;
        } else {
          _tmpEndCause = _cursor.getInt(_cursorIndexOfEndCause);
        }
        final int _tmpFrom;
        _tmpFrom = _cursor.getInt(_cursorIndexOfFrom);
        _result = new MediaInfo(_tmpSource,_tmpUsername,_tmpFullName,_tmpUserId,_tmpProfilePicUrl,_tmpCaption,_tmpThumbnail,_tmpTakenAtTimestampInSeconds,_tmpTimestamp,_tmpType,_tmpTotalLength,_tmpEndCause,_tmpFrom);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Inserts or replaces a single MediaInfo item.
   */
  @Override
  public void insert(final MediaInfo mediaInfo) {
    // Each write wraps its single statement in its own transaction. assertNotMainThread throws
    // when called on the main thread unless the database was built to allow main-thread queries.
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Runs the INSERT OR REPLACE built in the constructor; a clash on a unique or primary key
      // replaces the stored row instead of throwing.
      __insertionAdapterOfMediaInfo.insert(mediaInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates an existing MediaInfo record.
   */
  @Override
  public void update(final MediaInfo mediaInfo) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, which is discarded here; 0 means no stored row
      // had this source.
      __updateAdapterOfMediaInfo.handle(mediaInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes a single MediaInfo record.
   */
  @Override
  public void delete(final MediaInfo mediaInfo) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Uses the same delete-by-source adapter as the list overload, for a single item. A source
      // with no stored row deletes nothing and does not throw.
      __deletionAdapterOfMediaInfo.handle(mediaInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
