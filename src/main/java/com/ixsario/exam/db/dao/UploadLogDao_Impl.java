/*
 * Implements UploadLogDao for the upload_log table, with an insert adapter, a delete adapter keyed
 * on id and a reusable statement that clears the table. Each write runs inside its own transaction
 * that is marked successful only if the statement completes, so a thrown conflict rolls it back.
 * The read binds staffId, runs the select and turns each cursor row into an UploadLogBean, setting
 * id after construction. Cursors, queries and shared statements are always released in finally
 * blocks.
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

import com.ixsario.exam.db.bean.UploadLogBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class UploadLogDao_Impl implements UploadLogDao {
  /**
   * Shared by all adapters and statements; every public method begins and ends its own transaction
   * on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UploadLogBean> __insertionAdapterOfUploadLogBean;

  private final EntityDeletionOrUpdateAdapter<UploadLogBean> __deletionAdapterOfUploadLogBean;

  /**
   * Compiled once, then acquired and released around each deleteTableData call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTableData;

  public UploadLogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUploadLogBean = new EntityInsertionAdapter<UploadLogBean>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a bean left with id 0 is stored with NULL in the
        // id column instead of 0.
        return "INSERT OR ABORT INTO `upload_log` (`id`,`staffId`,`actionTime`,`content`,`name`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadLogBean value) {
        // Indices follow the column list above: 1 id, 2 staffId, 3 actionTime, 4 content, 5 name.
        stmt.bindLong(1, value.getId());
        // Each of the four string fields is nullable and must be bound with bindNull when absent.
        if (value.getStaffId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStaffId());
        }
        if (value.getActionTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getActionTime());
        }
        if (value.getContent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContent());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
      }
    };
    this.__deletionAdapterOfUploadLogBean = new EntityDeletionOrUpdateAdapter<UploadLogBean>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches by id only, so a bean read back from getListByStaffId carries the id
        // needed here.
        return "DELETE FROM `upload_log` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadLogBean value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteTableData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from upload_log";
        return _query;
      }
    };
  }

  @Override
  public void insertDataOne(final UploadLogBean bean) {
    // Rejects use from a suspending transaction, where this blocking write must not run.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A constraint conflict under INSERT OR ABORT throws before setTransactionSuccessful, so
      // endTransaction rolls back.
      __insertionAdapterOfUploadLogBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteDataS(final UploadLogBean... bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // Sums rows removed across all beans in one transaction; an empty array returns 0.
      _total += __deletionAdapterOfUploadLogBean.handleMultiple(bean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTableData() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released after endTransaction in finally, so the
    // statement comes back even if the delete fails.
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
  public List<UploadLogBean> getListByStaffId(final String staffId) {
    final String _sql = "select * from upload_log where staffId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null staffId binds NULL, and staffId = NULL never matches, so the result is then empty.
    if (staffId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, staffId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looked up by name, so a missing column throws instead of reading the wrong index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStaffId = CursorUtil.getColumnIndexOrThrow(_cursor, "staffId");
      final int _cursorIndexOfActionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "actionTime");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      // Capacity comes from the row count so the list does not grow while filling.
      final List<UploadLogBean> _result = new ArrayList<UploadLogBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpStaffId;
        if (_cursor.isNull(_cursorIndexOfStaffId)) {
          _tmpStaffId = null;
        } else {
          _tmpStaffId = _cursor.getString(_cursorIndexOfStaffId);
        }
        final String _tmpActionTime;
        if (_cursor.isNull(_cursorIndexOfActionTime)) {
          _tmpActionTime = null;
        } else {
          _tmpActionTime = _cursor.getString(_cursorIndexOfActionTime);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        // The constructor has no id argument, so the bean is built first and the id added next.
        final UploadLogBean _item = new UploadLogBean(_tmpStaffId,_tmpActionTime,_tmpContent,_tmpName);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        // Without this every returned bean keeps the default id, and passing it to deleteDataS
        // would not match its row.
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor, then releases the query, even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because upload_log columns are plain ints and strings that need no type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
