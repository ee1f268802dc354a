/*
 * Implements config table access over a Room database handle, turning each bean into a row and
 * each row back into a bean. Writes go through the insertion adapter or the shared delete
 * statement, each wrapped in its own transaction so a failure rolls back everything done in that
 * call. Reads build a pooled query, map the seven columns by name through a cursor, and close the
 * cursor and release the query in a finally block.
 */
package com.ixsario.exam.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixsario.exam.db.bean.ConfigBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ConfigDao_Impl implements ConfigDao {
  // Database every call runs against; it supplies the transactions and compiles the adapter and
  // delete statements.
  private final RoomDatabase __db;

  // Compiles its INSERT once and rebinds it per bean, so one instance serves both insert methods.
  private final EntityInsertionAdapter<ConfigBean> __insertionAdapterOfConfigBean;

  // Reusable compiled statement for deleteTableData; it must be released after each acquire so the
  // next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteTableData;

  public ConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConfigBean = new EntityInsertionAdapter<ConfigBean>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict, such as a repeated unique value, fail this
        // statement with an exception instead of replacing or skipping the row.
        return "INSERT OR ABORT INTO `config` (`id`,`chiefExaminerSignInSwitch`,`faceRecognitionSwitch`,`headPhoto`,`invigilationSignInSwitch`,`offlineCacheTime`,`signInLocationSwitch`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConfigBean value) {
        // Placeholder indexes are 1-based and follow the column list order in the INSERT; a change
        // to that list must move these binds with it.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getChiefExaminerSignInSwitch());
        stmt.bindLong(3, value.getFaceRecognitionSwitch());
        // bindString does not take null, so a null head photo is stored as SQL NULL;
        // offlineCacheTime below is handled the same way.
        if (value.getHeadPhoto() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHeadPhoto());
        }
        stmt.bindLong(5, value.getInvigilationSignInSwitch());
        if (value.getOfflineCacheTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOfflineCacheTime());
        }
        stmt.bindLong(7, value.getSignInLocationSwitch());
      }
    };
    this.__preparedStmtOfDeleteTableData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from config";
        return _query;
      }
    };
  }

  @Override
  public void insertDataOne(final ConfigBean bean) {
    // Rejects the call when a suspending transaction is active on this thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // insert back.
      __insertionAdapterOfConfigBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertDataS(final ConfigBean... bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All beans go in one transaction: if the third of five beans conflicts, the exception skips
      // the success mark and the first two are rolled back as well.
      __insertionAdapterOfConfigBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTableData() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the compiled
    // statement goes back for reuse even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTableData.acquire();
    __db.beginTransaction();
    try {
      // Removes every row in the table; on an empty table it changes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTableData.release(_stmt);
    }
  }

  @Override
  public ConfigBean getConfigBean(final Integer id) {
    final String _sql = "select * from config where id =?";
    // Pooled query sized for one argument; it is released in finally so the pool gets it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL, which matches no row, so the method then returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // Plain cursor: no copy into memory and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once; a missing column throws here rather than
      // yielding wrong values.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChiefExaminerSignInSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "chiefExaminerSignInSwitch");
      final int _cursorIndexOfFaceRecognitionSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "faceRecognitionSwitch");
      final int _cursorIndexOfHeadPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "headPhoto");
      final int _cursorIndexOfInvigilationSignInSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "invigilationSignInSwitch");
      final int _cursorIndexOfOfflineCacheTime = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineCacheTime");
      final int _cursorIndexOfSignInLocationSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "signInLocationSwitch");
      final ConfigBean _result;
      // Only the first row is read; any further rows are ignored, and an empty result gives null.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpChiefExaminerSignInSwitch;
        // Integer columns are read with getInt and no null check, so a stored NULL comes back as
        // 0.
        _tmpChiefExaminerSignInSwitch = _cursor.getInt(_cursorIndexOfChiefExaminerSignInSwitch);
        final int _tmpFaceRecognitionSwitch;
        _tmpFaceRecognitionSwitch = _cursor.getInt(_cursorIndexOfFaceRecognitionSwitch);
        final String _tmpHeadPhoto;
        if (_cursor.isNull(_cursorIndexOfHeadPhoto)) {
          _tmpHeadPhoto = null;
        } else {
          _tmpHeadPhoto = _cursor.getString(_cursorIndexOfHeadPhoto);
        }
        final int _tmpInvigilationSignInSwitch;
        _tmpInvigilationSignInSwitch = _cursor.getInt(_cursorIndexOfInvigilationSignInSwitch);
        final String _tmpOfflineCacheTime;
        if (_cursor.isNull(_cursorIndexOfOfflineCacheTime)) {
          _tmpOfflineCacheTime = null;
        } else {
          _tmpOfflineCacheTime = _cursor.getString(_cursorIndexOfOfflineCacheTime);
        }
        final int _tmpSignInLocationSwitch;
        _tmpSignInLocationSwitch = _cursor.getInt(_cursorIndexOfSignInLocationSwitch);
        // Argument order must match the ConfigBean constructor's parameter order.
        _result = new ConfigBean(_tmpId,_tmpChiefExaminerSignInSwitch,_tmpFaceRecognitionSwitch,_tmpHeadPhoto,_tmpInvigilationSignInSwitch,_tmpOfflineCacheTime,_tmpSignInLocationSwitch);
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
  public List<ConfigBean> getConfigBeans() {
    final String _sql = "select * from config order by id desc";
    // There are no arguments to bind, so the pooled query is acquired with zero slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChiefExaminerSignInSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "chiefExaminerSignInSwitch");
      final int _cursorIndexOfFaceRecognitionSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "faceRecognitionSwitch");
      final int _cursorIndexOfHeadPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "headPhoto");
      final int _cursorIndexOfInvigilationSignInSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "invigilationSignInSwitch");
      final int _cursorIndexOfOfflineCacheTime = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineCacheTime");
      final int _cursorIndexOfSignInLocationSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "signInLocationSwitch");
      // Presized to the row count; ORDER BY id DESC means rows with ids 1, 3, 2 come back as 3, 2,
      // 1.
      final List<ConfigBean> _result = new ArrayList<ConfigBean>(_cursor.getCount());
      // moveToNext starts before the first row, so an empty table yields an empty list, never
      // null.
      while(_cursor.moveToNext()) {
        final ConfigBean _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpChiefExaminerSignInSwitch;
        _tmpChiefExaminerSignInSwitch = _cursor.getInt(_cursorIndexOfChiefExaminerSignInSwitch);
        final int _tmpFaceRecognitionSwitch;
        _tmpFaceRecognitionSwitch = _cursor.getInt(_cursorIndexOfFaceRecognitionSwitch);
        final String _tmpHeadPhoto;
        if (_cursor.isNull(_cursorIndexOfHeadPhoto)) {
          _tmpHeadPhoto = null;
        } else {
          _tmpHeadPhoto = _cursor.getString(_cursorIndexOfHeadPhoto);
        }
        final int _tmpInvigilationSignInSwitch;
        _tmpInvigilationSignInSwitch = _cursor.getInt(_cursorIndexOfInvigilationSignInSwitch);
        final String _tmpOfflineCacheTime;
        if (_cursor.isNull(_cursorIndexOfOfflineCacheTime)) {
          _tmpOfflineCacheTime = null;
        } else {
          _tmpOfflineCacheTime = _cursor.getString(_cursorIndexOfOfflineCacheTime);
        }
        final int _tmpSignInLocationSwitch;
        _tmpSignInLocationSwitch = _cursor.getInt(_cursorIndexOfSignInLocationSwitch);
        _item = new ConfigBean(_tmpId,_tmpChiefExaminerSignInSwitch,_tmpFaceRecognitionSwitch,_tmpHeadPhoto,_tmpInvigilationSignInSwitch,_tmpOfflineCacheTime,_tmpSignInLocationSwitch);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every column is bound and read through long, int or String calls, so no type
  // converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
