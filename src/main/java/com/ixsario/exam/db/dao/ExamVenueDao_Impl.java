/*
 * Implements ExamVenueDao with Room for the exam_venue table, whose columns are id, examProjectId
 * and name. The constructor wires three entity adapters and one pooled delete statement to the
 * shared RoomDatabase. The write methods hand beans to those adapters inside a transaction. The
 * read methods build a pooled RoomSQLiteQuery, run it through DBUtil.query and turn each cursor
 * row into an ExamVenueBean with its (id, examProjectId, name) constructor. Every method blocks,
 * and each first calls assertNotSuspendingTransaction, so none may run inside a suspending Room
 * transaction.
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

import com.ixsario.exam.db.bean.ExamVenueBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO implementation for exam_venue. Each write runs in its own transaction that is marked
 * successful only after every bean is processed, so one failing bean rolls back all of them.
 */
@SuppressWarnings("unchecked")
public final class ExamVenueDao_Impl implements ExamVenueDao {
  /**
   * This one database backs every adapter, statement and transaction in the class.
   */
  private final RoomDatabase __db;

  /**
   * insertDataOne, insertDataS and insertAll all use this adapter, so all three follow the same
   * abort-on-conflict rule.
   */
  private final EntityInsertionAdapter<ExamVenueBean> __insertionAdapterOfExamVenueBean;

  /**
   * handleMultiple on this adapter returns the summed affected-row count that deleteDataS reports.
   */
  private final EntityDeletionOrUpdateAdapter<ExamVenueBean> __deletionAdapterOfExamVenueBean;

  /**
   * Rewrites all three columns of the row whose id matches the bean.
   */
  private final EntityDeletionOrUpdateAdapter<ExamVenueBean> __updateAdapterOfExamVenueBean;

  /**
   * deleteTableData reuses this statement through acquire and release instead of compiling it on
   * each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTableData;

  public ExamVenueDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Each adapter pairs the SQL from createQuery with a bind method that fills its placeholders
    // from one bean.
    this.__insertionAdapterOfExamVenueBean = new EntityInsertionAdapter<ExamVenueBean>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 3 follow this column list. OR ABORT throws on a duplicate id rather
        // than replacing the row.
        return "INSERT OR ABORT INTO `exam_venue` (`id`,`examProjectId`,`name`) VALUES (?,?,?)";
      }

      // If the column list and these binds fall out of step, values are written into the wrong
      // columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, ExamVenueBean value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getExamProjectId());
        // A null name is written as SQL NULL and read back as null.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
      }
    };
    this.__deletionAdapterOfExamVenueBean = new EntityDeletionOrUpdateAdapter<ExamVenueBean>(__db) {
      @Override
      public String createQuery() {
        // The row is matched on id alone, and the bean's other fields are ignored.
        return "DELETE FROM `exam_venue` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExamVenueBean value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfExamVenueBean = new EntityDeletionOrUpdateAdapter<ExamVenueBean>(__db) {
      @Override
      public String createQuery() {
        // Parameter 4 is the WHERE id. It and parameter 1 come from the same getter, so the stored
        // id is rewritten with itself.
        return "UPDATE OR ABORT `exam_venue` SET `id` = ?,`examProjectId` = ?,`name` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExamVenueBean value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getExamProjectId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // Because the WHERE is matched on the bean's own id, a bean whose id is not stored updates
        // nothing and never adds a row.
        stmt.bindLong(4, value.getId());
      }
    };
    this.__preparedStmtOfDeleteTableData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause every row is deleted, and the affected count from
        // executeUpdateDelete is thrown away.
        final String _query = "delete from exam_venue";
        return _query;
      }
    };
  }

  /**
   * A duplicate id makes the insert throw before setTransactionSuccessful, so endTransaction rolls
   * back and the exception reaches the caller.
   */
  @Override
  public void insertDataOne(final ExamVenueBean bean) {
    // This check runs before beginTransaction, so a call from the wrong context fails before any
    // transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfExamVenueBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Given beans with ids 1, 2 and 1, the third insert aborts, and ids 1 and 2 are rolled back with
   * it.
   */
  @Override
  public void insertDataS(final ExamVenueBean... beans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfExamVenueBean.insert(beans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same insert for a list; an empty list opens and commits a transaction that writes nothing.
   */
  @Override
  public void insertAll(final List<ExamVenueBean> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfExamVenueBean.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deleting two beans that both have id 3 returns 1, because the second delete finds no row left.
   */
  @Override
  public int deleteDataS(final ExamVenueBean... beans) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // This is the total of rows removed. A bean whose id is not stored adds 0, and an empty call
      // returns 0.
      int _tmp = __deletionAdapterOfExamVenueBean.handleMultiple(beans);
      _total +=_tmp;
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Every column is overwritten from the bean, so a bean with a null name clears the stored name.
   */
  @Override
  public int updateData(final ExamVenueBean... beans) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // This is the count of rows actually updated, and beans with unknown ids add nothing. For
      // example, 2 beans with one unknown id return 1.
      int _tmp = __updateAdapterOfExamVenueBean.handleMultiple(beans);
      _total +=_tmp;
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Clears the whole table in one transaction and, unlike deleteDataS, reports no count.
   */
  @Override
  public void deleteTableData() {
    __db.assertNotSuspendingTransaction();
    // The statement is pooled. It is released after endTransaction, inside finally, so it goes
    // back to the pool even if the delete throws.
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
  public List<ExamVenueBean> getExamVenues() {
    // Rows are sorted by descending id. An empty table yields an empty list, not null.
    final String _sql = "select * from exam_venue order by id desc";
    // The query takes zero bind arguments, and release in the finally block hands it back to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor stays open while rows are mapped, and the finally block closes it before the
    // query is released.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looking columns up by name keeps the mapping independent of the column order of select *.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfExamProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "examProjectId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      // The list is presized to the row count so adding rows never makes it grow.
      final List<ExamVenueBean> _result = new ArrayList<ExamVenueBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ExamVenueBean _item;
        final int _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpExamProjectId = _cursor.getInt(_cursorIndexOfExamProjectId);
        // A NULL name maps back to null, matching how the adapters bind a null name.
        final String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
        _item = new ExamVenueBean(_tmpId, _tmpExamProjectId, _tmpName);
        _result.add(_item);
      }
      // Each call returns a new ArrayList.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ExamVenueBean getExamVenue(final Integer numb) {
    final String _sql = "select * from exam_venue where id =?";
    // One bind argument, for the single placeholder in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, which equals nothing, so the method returns null.
    if (numb == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, numb);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws IllegalArgumentException if the result lacks that column, before any
      // row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfExamProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "examProjectId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final ExamVenueBean _result;
      // At most one row is read, and no match returns null.
      if(_cursor.moveToFirst()) {
        final int _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpExamProjectId = _cursor.getInt(_cursorIndexOfExamProjectId);
        final String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
        _result = new ExamVenueBean(_tmpId, _tmpExamProjectId, _tmpName);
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
  public List<ExamVenueBean> getExamVenuesByExamProjectId(final int examProjectId) {
    // There is no ORDER BY, so the row order is whatever SQLite returns.
    final String _sql = "select * from exam_venue where examProjectId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A project id that has no venues gives an empty list, not null.
    _statement.bindLong(_argIndex, examProjectId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfExamProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "examProjectId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final List<ExamVenueBean> _result = new ArrayList<ExamVenueBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ExamVenueBean _item;
        final int _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpExamProjectId = _cursor.getInt(_cursorIndexOfExamProjectId);
        final String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
        _item = new ExamVenueBean(_tmpId, _tmpExamProjectId, _tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed, because every column is an int or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
