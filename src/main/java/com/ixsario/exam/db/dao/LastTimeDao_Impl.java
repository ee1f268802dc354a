/*
 * Implements LastTimeDao with Room for the last_time table of id and timestamp. insertDataOne runs
 * the replacing insert inside its own transaction. getLastTime runs a one-argument select and maps
 * at most the first row back into a LastTimeBean. Both methods use the RoomDatabase passed to the
 * constructor.
 */
package com.ixsario.exam.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixsario.exam.db.bean.LastTimeBean;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LastTimeDao_Impl implements LastTimeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LastTimeBean> __insertionAdapterOfLastTimeBean;

  public LastTimeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLastTimeBean = new EntityInsertionAdapter<LastTimeBean>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE removes any row with the same id before writing, so saving id 1 twice leaves
        // one row that holds the later timestamp.
        return "INSERT OR REPLACE INTO `last_time` (`id`,`timestamp`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LastTimeBean value) {
        stmt.bindLong(1, value.getId());
        // The timestamp is bound as a long and read back with getLong, so its full 64-bit value is
        // kept.
        stmt.bindLong(2, value.getTimestamp());
      }
    };
  }

  @Override
  public void insertDataOne(final LastTimeBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLastTimeBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LastTimeBean getLastTime(final Integer id) {
    final String _sql = "select * from last_time where id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, which matches no row, so the method returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final LastTimeBean _result;
      // Only the first row is read, and an empty result gives null.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result = new LastTimeBean(_tmpId,_tmpTimestamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
