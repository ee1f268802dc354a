/*
 * Implements sign-in record storage on a Room database: one insert adapter, one delete adapter and
 * two reusable delete statements are built in the constructor, and each DAO method then runs one
 * of them inside its own transaction. Writes go through the adapters, which copy SignInBean
 * getters into numbered SQL parameters. Reads run a select, find each column by name and rebuild
 * SignInBean objects row by row. Every method first checks that no suspending transaction is
 * active and always ends its transaction and releases statements or cursors in a finally block.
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

import com.ixsario.exam.db.bean.SignInBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SignInDao_Impl implements SignInDao {
  /**
   * Database shared by every adapter and statement below; each public method opens and ends its
   * own transaction on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SignInBean> __insertionAdapterOfSignInBean;

  /**
   * Matches rows by singId alone, so only that field of a bean passed for deletion matters.
   */
  private final EntityDeletionOrUpdateAdapter<SignInBean> __deletionAdapterOfSignInBean;

  /**
   * Compiled once and reused through acquire and release, so repeated calls do not rebuild the
   * statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTableData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTableDataById;

  public SignInDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSignInBean = new EntityInsertionAdapter<SignInBean>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the parameter indices used in bind; singId goes through nullif,
        // so a bean whose singId is 0 stores NULL in that column instead of 0.
        return "INSERT OR ABORT INTO `sign_in` (`checkState`,`checkTime`,`examProjectId`,`examRoomId`,`examSubjectId`,`examVenueId`,`examZoneId`,`examineeId`,`id`,`staffId`,`singId`,`signType`) VALUES (?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SignInBean value) {
        // Each index must match the column list above, e.g. index 9 is id and index 11 is singId;
        // reordering either side silently stores values in the wrong columns.
        stmt.bindLong(1, value.getCheckState());
        // Nullable strings need bindNull because a null value cannot go through bindString.
        if (value.getCheckTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCheckTime());
        }
        stmt.bindLong(3, value.getExamProjectId());
        stmt.bindLong(4, value.getExamRoomId());
        stmt.bindLong(5, value.getExamSubjectId());
        stmt.bindLong(6, value.getExamVenueId());
        stmt.bindLong(7, value.getExamZoneId());
        stmt.bindLong(8, value.getExamineeId());
        stmt.bindLong(9, value.getId());
        if (value.getStaffId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getStaffId());
        }
        stmt.bindLong(11, value.getSingId());
        stmt.bindLong(12, value.getSignType());
      }
    };
    this.__deletionAdapterOfSignInBean = new EntityDeletionOrUpdateAdapter<SignInBean>(__db) {
      @Override
      public String createQuery() {
        // Used by deleteDataS; a bean whose singId matches no row deletes nothing and adds 0 to
        // the count.
        return "DELETE FROM `sign_in` WHERE `singId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SignInBean value) {
        stmt.bindLong(1, value.getSingId());
      }
    };
    this.__preparedStmtOfDeleteTableData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from sign_in";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTableDataById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The id column is not the one the delete adapter keys on, so this can remove several rows
        // or none.
        final String _query = "delete from sign_in where id =?";
        return _query;
      }
    };
  }

  @Override
  public void insertDataOne(final SignInBean bean) {
    // Fails fast when called from a suspending transaction, where this blocking write must not
    // run.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With INSERT OR ABORT a constraint conflict throws, setTransactionSuccessful is skipped and
      // endTransaction rolls the insert back.
      __insertionAdapterOfSignInBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertDataS(final SignInBean... bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All beans share one transaction, so a conflict on the third of five also undoes the first
      // two.
      __insertionAdapterOfSignInBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteDataS(final SignInBean... bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple returns the summed rows removed; an empty array gives 0 and beans with no
      // match add nothing.
      _total += __deletionAdapterOfSignInBean.handleMultiple(bean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTableData() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction and given back only after endTransaction, so
    // it is returned even when the delete throws.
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
  public void deleteTableDataById(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTableDataById.acquire();
    int _argIndex = 1;
    // Bound once on the acquired statement; the single placeholder is index 1.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTableDataById.release(_stmt);
    }
  }

  @Override
  public List<SignInBean> getSignInBeans() {
    final String _sql = "select * from sign_in";
    // The query has no placeholders, hence an argument count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Opens the cursor with no copy and no cancellation signal; the cursor must be closed in the
    // finally below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are located by name, so a missing column throws here instead of reading the wrong
      // index.
      final int _cursorIndexOfCheckState = CursorUtil.getColumnIndexOrThrow(_cursor, "checkState");
      final int _cursorIndexOfCheckTime = CursorUtil.getColumnIndexOrThrow(_cursor, "checkTime");
      final int _cursorIndexOfExamProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "examProjectId");
      final int _cursorIndexOfExamRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "examRoomId");
      final int _cursorIndexOfExamSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "examSubjectId");
      final int _cursorIndexOfExamVenueId = CursorUtil.getColumnIndexOrThrow(_cursor, "examVenueId");
      final int _cursorIndexOfExamZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "examZoneId");
      final int _cursorIndexOfExamineeId = CursorUtil.getColumnIndexOrThrow(_cursor, "examineeId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStaffId = CursorUtil.getColumnIndexOrThrow(_cursor, "staffId");
      final int _cursorIndexOfSingId = CursorUtil.getColumnIndexOrThrow(_cursor, "singId");
      final int _cursorIndexOfSignType = CursorUtil.getColumnIndexOrThrow(_cursor, "signType");
      // Sizes the list from the row count so adding rows does not resize it.
      final List<SignInBean> _result = new ArrayList<SignInBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final int _tmpCheckState;
        _tmpCheckState = _cursor.getInt(_cursorIndexOfCheckState);
        final String _tmpCheckTime;
        // Checks isNull first so an empty column becomes null rather than whatever getString would
        // return.
        if (_cursor.isNull(_cursorIndexOfCheckTime)) {
          _tmpCheckTime = null;
        } else {
          _tmpCheckTime = _cursor.getString(_cursorIndexOfCheckTime);
        }
        final int _tmpExamProjectId;
        _tmpExamProjectId = _cursor.getInt(_cursorIndexOfExamProjectId);
        final int _tmpExamRoomId;
        _tmpExamRoomId = _cursor.getInt(_cursorIndexOfExamRoomId);
        final int _tmpExamSubjectId;
        _tmpExamSubjectId = _cursor.getInt(_cursorIndexOfExamSubjectId);
        final int _tmpExamVenueId;
        _tmpExamVenueId = _cursor.getInt(_cursorIndexOfExamVenueId);
        final int _tmpExamZoneId;
        _tmpExamZoneId = _cursor.getInt(_cursorIndexOfExamZoneId);
        final int _tmpExamineeId;
        _tmpExamineeId = _cursor.getInt(_cursorIndexOfExamineeId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpStaffId;
        if (_cursor.isNull(_cursorIndexOfStaffId)) {
          _tmpStaffId = null;
        } else {
          _tmpStaffId = _cursor.getString(_cursorIndexOfStaffId);
        }
        final int _tmpSignType;
        _tmpSignType = _cursor.getInt(_cursorIndexOfSignType);
        // The constructor takes staffId second, unlike the column order, and has no singId
        // parameter.
        final SignInBean _item = new SignInBean(_tmpCheckState,_tmpStaffId,_tmpCheckTime,_tmpExamProjectId,_tmpExamRoomId,_tmpExamSubjectId,_tmpExamVenueId,_tmpExamZoneId,_tmpExamineeId,_tmpId,_tmpSignType);
        final int _tmpSingId;
        _tmpSingId = _cursor.getInt(_cursorIndexOfSingId);
        // singId is not passed to the constructor, so it is set on the built bean; leaving this
        // out leaves every returned bean with the default singId.
        _item.setSingId(_tmpSingId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the query returns its resources even if building a
      // bean fails.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SignInBean> getSignInBeansByStaffId(final String staffId) {
    // Uses = for matching, so a null staffId binds NULL and, since NULL never equals anything in
    // SQL, returns an empty list.
    final String _sql = "select * from sign_in where staffId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (staffId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, staffId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Row mapping is the same as in getSignInBeans; only the filtered query differs, so changes
      // to one should be mirrored in the other.
      final int _cursorIndexOfCheckState = CursorUtil.getColumnIndexOrThrow(_cursor, "checkState");
      final int _cursorIndexOfCheckTime = CursorUtil.getColumnIndexOrThrow(_cursor, "checkTime");
      final int _cursorIndexOfExamProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "examProjectId");
      final int _cursorIndexOfExamRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "examRoomId");
      final int _cursorIndexOfExamSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "examSubjectId");
      final int _cursorIndexOfExamVenueId = CursorUtil.getColumnIndexOrThrow(_cursor, "examVenueId");
      final int _cursorIndexOfExamZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "examZoneId");
      final int _cursorIndexOfExamineeId = CursorUtil.getColumnIndexOrThrow(_cursor, "examineeId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStaffId = CursorUtil.getColumnIndexOrThrow(_cursor, "staffId");
      final int _cursorIndexOfSingId = CursorUtil.getColumnIndexOrThrow(_cursor, "singId");
      final int _cursorIndexOfSignType = CursorUtil.getColumnIndexOrThrow(_cursor, "signType");
      final List<SignInBean> _result = new ArrayList<SignInBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final int _tmpCheckState;
        _tmpCheckState = _cursor.getInt(_cursorIndexOfCheckState);
        final String _tmpCheckTime;
        if (_cursor.isNull(_cursorIndexOfCheckTime)) {
          _tmpCheckTime = null;
        } else {
          _tmpCheckTime = _cursor.getString(_cursorIndexOfCheckTime);
        }
        final int _tmpExamProjectId;
        _tmpExamProjectId = _cursor.getInt(_cursorIndexOfExamProjectId);
        final int _tmpExamRoomId;
        _tmpExamRoomId = _cursor.getInt(_cursorIndexOfExamRoomId);
        final int _tmpExamSubjectId;
        _tmpExamSubjectId = _cursor.getInt(_cursorIndexOfExamSubjectId);
        final int _tmpExamVenueId;
        _tmpExamVenueId = _cursor.getInt(_cursorIndexOfExamVenueId);
        final int _tmpExamZoneId;
        _tmpExamZoneId = _cursor.getInt(_cursorIndexOfExamZoneId);
        final int _tmpExamineeId;
        _tmpExamineeId = _cursor.getInt(_cursorIndexOfExamineeId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpStaffId;
        if (_cursor.isNull(_cursorIndexOfStaffId)) {
          _tmpStaffId = null;
        } else {
          _tmpStaffId = _cursor.getString(_cursorIndexOfStaffId);
        }
        final int _tmpSignType;
        _tmpSignType = _cursor.getInt(_cursorIndexOfSignType);
        // Same argument order as the unfiltered read: checkState, staffId, checkTime, then the id
        // fields, id and signType.
        final SignInBean _item = new SignInBean(_tmpCheckState,_tmpStaffId,_tmpCheckTime,_tmpExamProjectId,_tmpExamRoomId,_tmpExamSubjectId,_tmpExamVenueId,_tmpExamZoneId,_tmpExamineeId,_tmpId,_tmpSignType);
        final int _tmpSingId;
        _tmpSingId = _cursor.getInt(_cursorIndexOfSingId);
        // singId is filled in after construction, as in getSignInBeans.
        _item.setSingId(_tmpSingId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list, as no column in sign_in needs a type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
