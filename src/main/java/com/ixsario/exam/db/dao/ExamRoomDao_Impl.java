/*
 * Implements ExamRoomDao against the exam_room table of a Room database. The constructor builds
 * four reusable statement holders: insert, delete by id, update by id and delete all. Each write
 * method runs its holder inside a beginTransaction, setTransactionSuccessful, endTransaction
 * sequence, so a failure partway through rolls back the whole call. Each read method acquires a
 * pooled RoomSQLiteQuery, runs it through DBUtil.query, and copies every cursor row into a new
 * ExamRoomBean after looking up each column index by name. It then closes the cursor and releases
 * the query in finally. The only state is the database handle and the statement holders fixed at
 * construction.
 */
package com.ixsario.exam.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixsario.exam.db.bean.ExamRoomBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ExamRoomDao_Impl implements ExamRoomDao {
  /**
   * Database handle shared by every adapter and query below; all transactions in this class begin
   * and end on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ExamRoomBean> __insertionAdapterOfExamRoomBean;

  private final EntityDeletionOrUpdateAdapter<ExamRoomBean> __deletionAdapterOfExamRoomBean;

  private final EntityDeletionOrUpdateAdapter<ExamRoomBean> __updateAdapterOfExamRoomBean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTableData;

  public ExamRoomDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The INSERT's column order matches the bind positions: 1 id, 2 code, 3 examProjectId, 4
    // examVenueId, 5 examZoneId. OR ABORT makes a constraint violation throw, which skips
    // setTransactionSuccessful in the caller.
    this.__insertionAdapterOfExamRoomBean = new EntityInsertionAdapter<ExamRoomBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `exam_room` (`id`,`code`,`examProjectId`,`examVenueId`,`examZoneId`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExamRoomBean value) {
        stmt.bindLong(1, value.getId());
        // code is the only column that can be null; a null code is stored as SQL NULL rather than
        // passed to bindString.
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        stmt.bindLong(3, value.getExamProjectId());
        stmt.bindLong(4, value.getExamVenueId());
        stmt.bindLong(5, value.getExamZoneId());
      }
    };
    // Deletes match on id alone; the bean's other fields are not compared, so a bean carrying an
    // outdated code still removes the row with its id.
    this.__deletionAdapterOfExamRoomBean = new EntityDeletionOrUpdateAdapter<ExamRoomBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `exam_room` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExamRoomBean value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // id is bound twice: position 1 sets the column and position 6 selects the row, so the row
    // keeps its id and every other column is overwritten from the bean. A bean whose id matches no
    // row changes nothing and adds 0 to the returned count.
    this.__updateAdapterOfExamRoomBean = new EntityDeletionOrUpdateAdapter<ExamRoomBean>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `exam_room` SET `id` = ?,`code` = ?,`examProjectId` = ?,`examVenueId` = ?,`examZoneId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExamRoomBean value) {
        stmt.bindLong(1, value.getId());
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        stmt.bindLong(3, value.getExamProjectId());
        stmt.bindLong(4, value.getExamVenueId());
        stmt.bindLong(5, value.getExamZoneId());
        stmt.bindLong(6, value.getId());
      }
    };
    // Holds one compiled statement that is lent out through acquire and release; it has no WHERE
    // clause, so it removes every row of exam_room.
    this.__preparedStmtOfDeleteTableData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from exam_room";
        return _query;
      }
    };
  }

  @Override
  public void insertDataOne(final ExamRoomBean bean) {
    // Room's check that this blocking call is not being made inside a suspending transaction; it
    // runs before the transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfExamRoomBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertDataS(final ExamRoomBean... beans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Varargs form of the insert; an empty array opens and commits a transaction that writes
      // nothing.
      __insertionAdapterOfExamRoomBean.insert(beans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<ExamRoomBean> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Elements are bound and inserted one after another. If the third of five throws, the first
      // two are rolled back because endTransaction runs without setTransactionSuccessful.
      __insertionAdapterOfExamRoomBean.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteDataS(final ExamRoomBean... beans) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per bean and sums the affected row counts. For beans
      // with ids 3, 3 and 9, where both ids exist, it returns 2, because the second id 3 no longer
      // finds a row.
      int _tmp = __deletionAdapterOfExamRoomBean.handleMultiple(beans);
      _total +=_tmp;
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateData(final ExamRoomBean... beans) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Returns the number of rows actually changed, not the number of beans passed in.
      int _tmp = __updateAdapterOfExamRoomBean.handleMultiple(beans);
      _total +=_tmp;
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTableData() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released in finally after
    // endTransaction, so it goes back to the holder even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTableData.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTableData.release(_stmt);
    }
  }

  @Override
  public List<ExamRoomBean> getExamRooms() {
    // Rows come back highest id first; stored ids 4, 9 and 6 are returned as 9, 6, 4.
    final String _sql = "select * from exam_room order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name because select * does not fix column positions in code; if a
      // column is absent, this throws instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfExamProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "examProjectId");
      final int _cursorIndexOfExamVenueId = CursorUtil.getColumnIndexOrThrow(_cursor, "examVenueId");
      final int _cursorIndexOfExamZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "examZoneId");
      // getCount sizes the list up front; an empty table yields an empty list, never null.
      final List<ExamRoomBean> _result = new ArrayList<ExamRoomBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ExamRoomBean _item;
        final int _tmpId = _cursor.getInt(_cursorIndexOfId);
        // A stored NULL in code is kept as null through the isNull check rather than being read
        // with getString.
        final String _tmpCode = _cursor.isNull(_cursorIndexOfCode) ? null : _cursor.getString(_cursorIndexOfCode);
        final int _tmpExamProjectId = _cursor.getInt(_cursorIndexOfExamProjectId);
        final int _tmpExamVenueId = _cursor.getInt(_cursorIndexOfExamVenueId);
        final int _tmpExamZoneId = _cursor.getInt(_cursorIndexOfExamZoneId);
        _item = new ExamRoomBean(_tmpId, _tmpCode, _tmpExamProjectId, _tmpExamVenueId, _tmpExamZoneId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ExamRoomBean getExamRoom(final Integer numb) {
    final String _sql = "select * from exam_room where id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds SQL NULL; id = NULL is never true, so no row matches and the method
    // returns null.
    if (numb == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, numb);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfExamProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "examProjectId");
      final int _cursorIndexOfExamVenueId = CursorUtil.getColumnIndexOrThrow(_cursor, "examVenueId");
      final int _cursorIndexOfExamZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "examZoneId");
      final ExamRoomBean _result;
      // Only the first row is read; when nothing matches, the result is null rather than an
      // exception.
      if(_cursor.moveToFirst()) {
        final int _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpCode = _cursor.isNull(_cursorIndexOfCode) ? null : _cursor.getString(_cursorIndexOfCode);
        final int _tmpExamProjectId = _cursor.getInt(_cursorIndexOfExamProjectId);
        final int _tmpExamVenueId = _cursor.getInt(_cursorIndexOfExamVenueId);
        final int _tmpExamZoneId = _cursor.getInt(_cursorIndexOfExamZoneId);
        _result = new ExamRoomBean(_tmpId, _tmpCode, _tmpExamProjectId, _tmpExamVenueId, _tmpExamZoneId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ExamRoomBean> getExamRoomsByExamVenueId(final int examVenueId) {
    final String _sql = "select * from exam_room where examVenueId =? order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Selects the rows whose examVenueId equals the argument, highest id first; if none match, the
    // list is empty.
    _statement.bindLong(_argIndex, examVenueId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfExamProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "examProjectId");
      final int _cursorIndexOfExamVenueId = CursorUtil.getColumnIndexOrThrow(_cursor, "examVenueId");
      final int _cursorIndexOfExamZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "examZoneId");
      final List<ExamRoomBean> _result = new ArrayList<ExamRoomBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ExamRoomBean _item;
        final int _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpCode = _cursor.isNull(_cursorIndexOfCode) ? null : _cursor.getString(_cursorIndexOfCode);
        final int _tmpExamProjectId = _cursor.getInt(_cursorIndexOfExamProjectId);
        final int _tmpExamVenueId = _cursor.getInt(_cursorIndexOfExamVenueId);
        final int _tmpExamZoneId = _cursor.getInt(_cursorIndexOfExamZoneId);
        _item = new ExamRoomBean(_tmpId, _tmpCode, _tmpExamProjectId, _tmpExamVenueId, _tmpExamZoneId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every column is read and written directly as an int or a String,
   * so no type converters are required.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
