package app.explore;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsSubType;

/**
 * Reads and writes the TopicsSubType table: each sub type's id and when it was last used. A write
 * replaces the row with the same id.
 */
public final class TopicsSubTypeHolder_Impl implements TopicsSubTypeHolder {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TopicsSubType> __insertionAdapterOfTopicsSubType;

  public TopicsSubTypeHolder_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTopicsSubType = new EntityInsertionAdapter<TopicsSubType>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `TopicsSubType` (`id`,`useTime`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TopicsSubType value) {
        stmt.bindString(1, value.getId());
        stmt.bindLong(2, value.getUseTime());
      }
    };
  }

  @Override
  public void setSubType(TopicsSubType subType) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTopicsSubType.insert(subType);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TopicsSubType> getSubTypes() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.acquire("SELECT * FROM TopicsSubType", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "useTime");
      final List<TopicsSubType> _result = new ArrayList<TopicsSubType>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new TopicsSubType(
            _cursor.getString(_cursorIndexOfId),
            _cursor.getLong(_cursorIndexOfUseTime)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
