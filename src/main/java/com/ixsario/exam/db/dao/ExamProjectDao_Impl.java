/*
 * Implements exam_project access over a Room database handle, mapping the id and name columns to
 * and from ExamProjectBean. Insert, delete and update each go through an adapter built once in the
 * constructor, and every write runs inside its own transaction so a failure leaves the table as it
 * was before the call. Reads use a pooled query and a cursor that are closed and released in
 * finally blocks.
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

import com.ixsario.exam.db.bean.ExamProjectBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ExamProjectDao_Impl implements ExamProjectDao {
  private final RoomDatabase __db;

  // Shared by insertDataOne, insertDataS and insertAll; only the argument shape differs.
  private final EntityInsertionAdapter<ExamProjectBean> __insertionAdapterOfExamProjectBean;

  // Deletes by id alone; the name on the bean plays no part in matching.
  private final EntityDeletionOrUpdateAdapter<ExamProjectBean> __deletionAdapterOfExamProjectBean;

  private final EntityDeletionOrUpdateAdapter<ExamProjectBean> __updateAdapterOfExamProjectBean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTableData;

  public ExamProjectDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExamProjectBean = new EntityInsertionAdapter<ExamProjectBean>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT turns a constraint conflict into an exception that aborts the statement.
        return "INSERT OR ABORT INTO `exam_project` (`id`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExamProjectBean value) {
        stmt.bindLong(1, value.getId());
        // bindString does not take null, so a null name is stored as SQL NULL.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
      }
    };
    this.__deletionAdapterOfExamProjectBean = new EntityDeletionOrUpdateAdapter<ExamProjectBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `exam_project` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExamProjectBean value) {
        // Only the id is bound, so a bean with the right id but a stale name still deletes the
        // row.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfExamProjectBean = new EntityDeletionOrUpdateAdapter<ExamProjectBean>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice, to SET and to WHERE, so the row is found by the bean's own id and
        // its id stays the same; for example bean (4, "A") sets row 4's name to "A".
        return "UPDATE OR ABORT `exam_project` SET `id` = ?,`name` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExamProjectBean value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getId());
      }
    };
    this.__preparedStmtOfDeleteTableData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from exam_project";
        return _query;
      }
    };
  }

  @Override
  public void insertDataOne(final ExamProjectBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfExamProjectBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertDataS(final ExamProjectBean... beans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfExamProjectBean.insert(beans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<ExamProjectBean> beans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The List goes to the adapter's Iterable overload; all rows share this one transaction, so
      // one conflict rolls back the whole list.
      __insertionAdapterOfExamProjectBean.insert(beans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteDataS(final ExamProjectBean... beans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple runs the delete per bean and sums affected rows: beans with ids 5 and 9
      // when only row 5 exists give 1.
      _total +=__deletionAdapterOfExamProjectBean.handleMultiple(beans);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateData(final ExamProjectBean... beans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // Summed the same way; a bean whose id has no row adds 0 and raises no error.
      _total +=__updateAdapterOfExamProjectBean.handleMultiple(beans);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTableData() {
    __db.assertNotSuspendingTransaction();
    // Acquired outside the transaction and released after it ends, so the compiled statement is
    // returned even if the delete throws.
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
  public List<ExamProjectBean> getExamProjects() {
    final String _sql = "select * from exam_project order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      // Presized to the row count; an empty table returns an empty list, not null.
      final List<ExamProjectBean> _result = new ArrayList<ExamProjectBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ExamProjectBean _item;
        final int _tmpId;
        // getInt has no null check, so a NULL id would read as 0.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item = new ExamProjectBean(_tmpId,_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ExamProjectBean getExamProject(final Integer numb) {
    final String _sql = "select * from exam_project where id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null numb binds NULL, which matches no row and leads to a null result.
    if (numb == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, numb);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final ExamProjectBean _result;
      // Only the first matching row is used; with none the method returns null.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result = new ExamProjectBean(_tmpId,_tmpName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because id and name need no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
