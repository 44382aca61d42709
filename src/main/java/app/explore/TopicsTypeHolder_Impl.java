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

import selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsType;

/**
 * Reads and writes the TopicsType table: each type's id, whether it is selected and when it was last
 * used. A write replaces the row with the same id.
 */
public final class TopicsTypeHolder_Impl implements TopicsTypeHolder {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TopicsType> __insertionAdapterOfTopicsType;

  public TopicsTypeHolder_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTopicsType = new EntityInsertionAdapter<TopicsType>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `TopicsType` (`id`,`isSelect`,`useTime`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TopicsType value) {
        stmt.bindString(1, value.getId());
        stmt.bindLong(2, value.isSelect() ? 1 : 0);
        stmt.bindLong(3, value.getUseTime());
      }
    };
  }

  @Override
  public void setTypes(List<TopicsType> types) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTopicsType.insert(types);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setType(TopicsType type) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTopicsType.insert(type);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TopicsType> getTypes() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.acquire("SELECT * FROM TopicsType", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelect");
      final int _cursorIndexOfUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "useTime");
      final List<TopicsType> _result = new ArrayList<TopicsType>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new TopicsType(
            _cursor.getString(_cursorIndexOfId),
            _cursor.getInt(_cursorIndexOfIsSelect) != 0,
            _cursor.getLong(_cursorIndexOfUseTime)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
