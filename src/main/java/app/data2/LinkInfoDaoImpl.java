/*
 * Maps rows of the link_info table to LinkInfo objects and back through Room. The constructor
 * builds three statement adapters on the shared RoomDatabase: insert-or-replace, delete by url and
 * update by url. The write methods run those adapters inside a transaction after the thread
 * checks. The two reads acquire a pooled RoomSQLiteQuery and open a cursor. They copy each row's
 * seven columns into a new LinkInfo, and finally always closes the cursor and releases the query.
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
 * Holds no state besides the database and the three adapters, all assigned once in the
 * constructor, so one instance can serve every call against the same database.
 */
public final class LinkInfoDaoImpl implements LinkDao {
  /**
   * Shared by the adapters and every method here; every transaction and query in this class goes
   * through this one handle.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<LinkInfo> __insertionAdapterOfLinkInfo;

  public final EntityDeletionOrUpdateAdapter<LinkInfo> __deletionAdapterOfLinkInfo;

  public final EntityDeletionOrUpdateAdapter<LinkInfo> __updateAdapterOfLinkInfo;

  public LinkInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Adapter used by insert; parameter n of the SQL is filled by bind index n, so the column list
    // and the bind calls must stay in the same order.
    this.__insertionAdapterOfLinkInfo = new EntityInsertionAdapter<LinkInfo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes with an existing row on a unique or primary key
        // replaces that row instead of failing, so inserting the same key twice leaves one row
        // holding the newer values.
        return "INSERT OR REPLACE INTO `link_info` (`url`,`source`,`displayUrl`,`type`,`localUri`,`audioUri`,`endCause`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, LinkInfo value) {
        // Each nullable String goes through bindNull when null and bindString otherwise; the same
        // pattern covers indexes 1 to 6.
        if (value.url == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.url);
        }
        if (value.source == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.source);
        }
        if (value.displayUrl == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.displayUrl);
        }
        if (value.type == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.type);
        }
        if (value.localUri == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.localUri);
        }
        if (value.audioUri == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.audioUri);
        }
        // endCause is an Integer: null becomes SQL NULL, otherwise it is unboxed and widened to a
        // long, so 3 binds as 3L.
        if (value.endCause == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.endCause);
        }
      }
    };
    // The delete is keyed only on url, so the other fields of each LinkInfo play no part and may
    // differ from the stored row.
    this.__deletionAdapterOfLinkInfo = new EntityDeletionOrUpdateAdapter<LinkInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `link_info` WHERE `url` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, LinkInfo value) {
        if (value.url == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.url);
        }
      }
    };
    this.__updateAdapterOfLinkInfo = new EntityDeletionOrUpdateAdapter<LinkInfo>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw; inside update's transaction that skips
        // setTransactionSuccessful, so the whole transaction is rolled back. A url that matches no
        // row changes nothing and raises no error.
        return "UPDATE OR ABORT `link_info` SET `url` = ?,`source` = ?,`displayUrl` = ?,`type` = ?,`localUri` = ?,`audioUri` = ?,`endCause` = ? WHERE `url` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, LinkInfo value) {
        if (value.url == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.url);
        }
        if (value.source == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.source);
        }
        if (value.displayUrl == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.displayUrl);
        }
        if (value.type == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.type);
        }
        if (value.localUri == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.localUri);
        }
        if (value.audioUri == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.audioUri);
        }
        if (value.endCause == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.endCause);
        }
        // Index 8 fills the WHERE clause from the same url as the SET clause. For url "a" the
        // statement becomes SET url = 'a', ... WHERE url = 'a', so a row is found by its current
        // url and its url is never changed.
        if (value.url == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.url);
        }
      }
    };
  }

  /**
   * Returns every row with no ORDER BY, so the list order is whatever SQLite yields; an empty
   * table gives an empty list, never null.
   */
  @Override
  public List<LinkInfo> getAll() {
    final String _sql = "SELECT * from link_info";
    // acquire takes a pooled query sized for 0 arguments; the release in finally hands it back, so
    // it must not be used after this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if the result lacks a column, so a renamed column fails here
      // instead of yielding wrong fields.
      final int _cursorIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfSource = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfDisplayUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "displayUrl");
      final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLocalUri = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "localUri");
      final int _cursorIndexOfAudioUri = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audioUri");
      final int _cursorIndexOfEndCause = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "endCause");
      // getCount only presizes the list; rows are still read one at a time by moveToNext.
      final List<LinkInfo> _result = new ArrayList<LinkInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LinkInfo _item;
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        final String _tmpDisplayUrl;
        if (_cursor.isNull(_cursorIndexOfDisplayUrl)) {
          _tmpDisplayUrl = null;
        } else {
          _tmpDisplayUrl = _cursor.getString(_cursorIndexOfDisplayUrl);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpLocalUri;
        if (_cursor.isNull(_cursorIndexOfLocalUri)) {
          _tmpLocalUri = null;
        } else {
          _tmpLocalUri = _cursor.getString(_cursorIndexOfLocalUri);
        }
        final String _tmpAudioUri;
        if (_cursor.isNull(_cursorIndexOfAudioUri)) {
          _tmpAudioUri = null;
        } else {
          _tmpAudioUri = _cursor.getString(_cursorIndexOfAudioUri);
        }
        final Integer _tmpEndCause;
        if (_cursor.isNull(_cursorIndexOfEndCause)) {
          _tmpEndCause = null;
        } else {
          // getInt runs only after isNull has ruled out SQL NULL, so a NULL endCause comes back as
          // a null Integer.
          _tmpEndCause = _cursor.getInt(_cursorIndexOfEndCause);
        }
        _item = new LinkInfo(_tmpUrl,_tmpSource,_tmpDisplayUrl,_tmpType,_tmpLocalUri,_tmpAudioUri,_tmpEndCause);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Deletes every given link.
  @Override
  public void delete(final List<LinkInfo> links) {
    // The assert and begin calls run before the try. setTransactionSuccessful is reached only if the adapter call returns without
    // throwing, and endTransaction in finally runs on every path. Keep it inside the try and after the write.
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the delete once per element within this single transaction.
      // An exception partway through rolls back the earlier deletes too, and an empty list runs
      // nothing and commits.
      __deletionAdapterOfLinkInfo.handleMultiple(links);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Matches the argument against the source column, not url, and returns every matching row, or an
   * empty list when none match.
   */
  @Override
  public List<LinkInfo> findByUrl(final String sourceUrl) {
    // SQL equality never holds against NULL, so a null sourceUrl, bound as NULL below, matches no
    // rows and yields an empty list.
    final String _sql = "SELECT * from link_info WHERE source=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument takes the bindNull branch instead of bindString.
    if (sourceUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sourceUrl);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfSource = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfDisplayUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "displayUrl");
      final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLocalUri = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "localUri");
      final int _cursorIndexOfAudioUri = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audioUri");
      final int _cursorIndexOfEndCause = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "endCause");
      final List<LinkInfo> _result = new ArrayList<LinkInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LinkInfo _item;
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        final String _tmpDisplayUrl;
        if (_cursor.isNull(_cursorIndexOfDisplayUrl)) {
          _tmpDisplayUrl = null;
        } else {
          _tmpDisplayUrl = _cursor.getString(_cursorIndexOfDisplayUrl);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpLocalUri;
        if (_cursor.isNull(_cursorIndexOfLocalUri)) {
          _tmpLocalUri = null;
        } else {
          _tmpLocalUri = _cursor.getString(_cursorIndexOfLocalUri);
        }
        final String _tmpAudioUri;
        if (_cursor.isNull(_cursorIndexOfAudioUri)) {
          _tmpAudioUri = null;
        } else {
          _tmpAudioUri = _cursor.getString(_cursorIndexOfAudioUri);
        }
        final Integer _tmpEndCause;
        if (_cursor.isNull(_cursorIndexOfEndCause)) {
          _tmpEndCause = null;
        } else {
          _tmpEndCause = _cursor.getInt(_cursorIndexOfEndCause);
        }
        _item = new LinkInfo(_tmpUrl,_tmpSource,_tmpDisplayUrl,_tmpType,_tmpLocalUri,_tmpAudioUri,_tmpEndCause);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Wraps the single insert in its own transaction. assertNotMainThread throws when called on the
   * main thread unless the database was built to allow main-thread queries.
   */
  @Override
  public void insert(final LinkInfo linkInfo) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLinkInfo.insert(linkInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final LinkInfo linkInfo) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, which is discarded here; 0 means no stored row
      // had this url.
      __updateAdapterOfLinkInfo.handle(linkInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
