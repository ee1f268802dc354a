/*
 * Stores and reads exam ticket records in the exam_ticket SQLite table through Room, turning each
 * ExamTicketBean into 26 column values and back. The constructor builds four statement holders on
 * the shared RoomDatabase: an insert, a delete by id, an update by id and a delete of all rows.
 * Each write method wraps one of them in its own transaction, so a failure partway through a
 * multi-bean call keeps none of that call's rows. Each read method binds its arguments into a
 * pooled query, finds column positions by name, rebuilds beans row by row, then closes the cursor
 * and returns the query in a finally block.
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

import com.ixsario.exam.db.bean.ExamTicketBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every field is final and set once in the constructor. Cursors and pooled queries stay local to
 * the method that uses them, and the one shared statement is lent out through acquire and release,
 * so nothing a call opens outlives that call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ExamTicketDao_Impl implements ExamTicketDao {
  // The database every operation runs against: write methods open and finish their transactions on
  // it, and read methods pass it to DBUtil.query.
  private final RoomDatabase __db;

  // Holds the INSERT OR ABORT text and the code that binds a bean into it. insertDataOne,
  // insertDataS and insertAll all share it.
  private final EntityInsertionAdapter<ExamTicketBean> __insertionAdapterOfExamTicketBean;

  // Matches rows by id alone, so every other field of the bean passed to deleteDataS is ignored.
  private final EntityDeletionOrUpdateAdapter<ExamTicketBean> __deletionAdapterOfExamTicketBean;

  // Rewrites all 26 columns of the row whose id equals the bean's id. updateData uses it.
  private final EntityDeletionOrUpdateAdapter<ExamTicketBean> __updateAdapterOfExamTicketBean;

  // Statement that empties the whole table. It is lent out with acquire and must be handed back
  // with release after each use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteTableData;

  // No SQL runs here. The adapters and the shared statement only supply query text and binding
  // code, and the write methods use them later.
  public ExamTicketDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // When insert is called with several beans, the adapter binds and executes this one statement
    // once per bean. The statement is not compiled again for each element.
    this.__insertionAdapterOfExamTicketBean = new EntityInsertionAdapter<ExamTicketBean>(__db) {
      @Override
      public String createQuery() {
        // Under OR ABORT, a constraint failure stops this statement with an exception. The calling
        // method then never reaches setTransactionSuccessful, so its endTransaction rolls back
        // every row inserted earlier in the same call.
        return "INSERT OR ABORT INTO `exam_ticket` (`endTime`,`examDate`,`examProjectId`,`examProjectName`,`examRoomCheckState`,`examRoomCode`,`examRoomId`,`examSubjectId`,`examTicketNo`,`examVenueAddress`,`examVenueCheckState`,`examVenueCode`,`examVenueId`,`examVenueName`,`examZoneId`,`examZoneName`,`examineeId`,`id`,`idCardImage`,`idCardNo`,`name`,`seatNo`,`startTime`,`subjectCode`,`subjectName`,`isDown`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExamTicketBean value) {
        // Text fields are checked first and written as SQL NULL when null, because the platform's
        // bindString rejects a null value.
        if (value.getEndTime() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEndTime());
        }
        if (value.getExamDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getExamDate());
        }
        // Numeric fields go straight to bindLong and have no null branch, unlike the text fields
        // around them.
        stmt.bindLong(3, value.getExamProjectId());
        if (value.getExamProjectName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getExamProjectName());
        }
        stmt.bindLong(5, value.getExamRoomCheckState());
        if (value.getExamRoomCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExamRoomCode());
        }
        stmt.bindLong(7, value.getExamRoomId());
        // examRoomId and examSubjectId sit next to each other at positions 7 and 8, just as their
        // names sit next to each other in the column list.
        stmt.bindLong(8, value.getExamSubjectId());
        if (value.getExamTicketNo() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getExamTicketNo());
        }
        if (value.getExamVenueAddress() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getExamVenueAddress());
        }
        stmt.bindLong(11, value.getExamVenueCheckState());
        if (value.getExamVenueCode() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getExamVenueCode());
        }
        stmt.bindLong(13, value.getExamVenueId());
        if (value.getExamVenueName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getExamVenueName());
        }
        stmt.bindLong(15, value.getExamZoneId());
        if (value.getExamZoneName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getExamZoneName());
        }
        stmt.bindLong(17, value.getExamineeId());
        // The bean's own id is written to the id column, so the value set on the bean before the
        // insert is the one the row ends up with.
        stmt.bindLong(18, value.getId());
        if (value.getIdCardImage() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getIdCardImage());
        }
        if (value.getIdCardNo() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getIdCardNo());
        }
        if (value.getName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getName());
        }
        if (value.getSeatNo() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSeatNo());
        }
        // startTime binds at 23 while endTime binds at 1. The positions come from the column order
        // in the SQL, not from how the two values pair up.
        if (value.getStartTime() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getStartTime());
        }
        if (value.getSubjectCode() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getSubjectCode());
        }
        if (value.getSubjectName() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getSubjectName());
        }
        // isDown takes the last placeholder, 26, because it is the final name in the column list.
        stmt.bindLong(26, value.getIsDown());
      }
    };
    // handleMultiple on this adapter binds and runs this delete once per bean and adds up the rows
    // each run removed.
    this.__deletionAdapterOfExamTicketBean = new EntityDeletionOrUpdateAdapter<ExamTicketBean>(__db) {
      @Override
      public String createQuery() {
        // Only the id picks the row, so a bean whose id matches no row deletes nothing and adds 0
        // to the returned count.
        return "DELETE FROM `exam_ticket` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExamTicketBean value) {
        // The bean's id is the only value bound. An unsaved bean is therefore still accepted, but
        // it deletes whatever row has the same id, if one exists.
        stmt.bindLong(1, value.getId());
      }
    };
    // Works like the delete adapter: handleMultiple runs this update once per bean and sums the
    // changed-row counts.
    this.__updateAdapterOfExamTicketBean = new EntityDeletionOrUpdateAdapter<ExamTicketBean>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause adds a 27th placeholder after the 26 SET columns. id is also among the
        // SET columns and gets the same value, so an update keeps the row's id unchanged.
        return "UPDATE OR ABORT `exam_ticket` SET `endTime` = ?,`examDate` = ?,`examProjectId` = ?,`examProjectName` = ?,`examRoomCheckState` = ?,`examRoomCode` = ?,`examRoomId` = ?,`examSubjectId` = ?,`examTicketNo` = ?,`examVenueAddress` = ?,`examVenueCheckState` = ?,`examVenueCode` = ?,`examVenueId` = ?,`examVenueName` = ?,`examZoneId` = ?,`examZoneName` = ?,`examineeId` = ?,`id` = ?,`idCardImage` = ?,`idCardNo` = ?,`name` = ?,`seatNo` = ?,`startTime` = ?,`subjectCode` = ?,`subjectName` = ?,`isDown` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExamTicketBean value) {
        // Positions 1 to 26 repeat the insert binding field for field. When columns change, both
        // bind methods and both query strings have to change together.
        if (value.getEndTime() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEndTime());
        }
        if (value.getExamDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getExamDate());
        }
        stmt.bindLong(3, value.getExamProjectId());
        if (value.getExamProjectName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getExamProjectName());
        }
        stmt.bindLong(5, value.getExamRoomCheckState());
        if (value.getExamRoomCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExamRoomCode());
        }
        stmt.bindLong(7, value.getExamRoomId());
        stmt.bindLong(8, value.getExamSubjectId());
        if (value.getExamTicketNo() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getExamTicketNo());
        }
        if (value.getExamVenueAddress() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getExamVenueAddress());
        }
        stmt.bindLong(11, value.getExamVenueCheckState());
        if (value.getExamVenueCode() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getExamVenueCode());
        }
        stmt.bindLong(13, value.getExamVenueId());
        if (value.getExamVenueName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getExamVenueName());
        }
        stmt.bindLong(15, value.getExamZoneId());
        if (value.getExamZoneName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getExamZoneName());
        }
        stmt.bindLong(17, value.getExamineeId());
        // Position 18 writes the bean's id back into the id column. It is the same value bound at
        // 27 for the WHERE clause.
        stmt.bindLong(18, value.getId());
        if (value.getIdCardImage() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getIdCardImage());
        }
        if (value.getIdCardNo() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getIdCardNo());
        }
        if (value.getName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getName());
        }
        if (value.getSeatNo() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSeatNo());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getStartTime());
        }
        if (value.getSubjectCode() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getSubjectCode());
        }
        if (value.getSubjectName() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getSubjectName());
        }
        stmt.bindLong(26, value.getIsDown());
        // Example: a bean with id 7 binds 7 at both 18 and 27, giving SET … id = 7 … WHERE id = 7.
        // This touches only rows whose id is already 7.
        stmt.bindLong(27, value.getId());
      }
    };
    // When it is free, SharedSQLiteStatement hands out one cached compiled statement. If a caller
    // already holds it, a fresh statement is built instead.
    this.__preparedStmtOfDeleteTableData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in the table is removed.
        final String _query = "delete from exam_ticket";
        return _query;
      }
    };
  }

  // Inserts a single bean in its own transaction. On a constraint failure the exception reaches
  // the caller and the row is not kept.
  @Override
  public void insertDataOne(final ExamTicketBean bean) {
    // Throws when called from inside a suspending Room transaction, before this method opens its
    // own transaction or changes anything.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfExamTicketBean.insert(bean);
      // Marks the work for commit. endTransaction in the finally block commits only when this mark
      // is set, so an exception thrown by insert skips the mark and the insert is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs even when insert throws, so the transaction opened above is never left open on this
      // connection.
      __db.endTransaction();
    }
  }

  // Inserts any number of beans inside one transaction: they are all stored, or, if one fails,
  // none of them are. An empty array inserts nothing and still commits.
  @Override
  public void insertDataS(final ExamTicketBean... bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds and executes the insert once per array element, in array order. If the third of five
      // beans fails, the first two are rolled back along with it.
      __insertionAdapterOfExamTicketBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Keeps the same all-or-nothing behaviour as insertDataS but takes a List. Rows are inserted in
  // the list's iteration order.
  @Override
  public void insertAll(final List<ExamTicketBean> beans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty list runs no insert, and the transaction still ends as a successful commit.
      __insertionAdapterOfExamTicketBean.insert(beans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows actually removed across all beans, not the number of beans passed
  // in.
  @Override
  public int deleteDataS(final ExamTicketBean... bean) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Example: beans with ids 3, 4 and 99, where only 3 and 4 exist, give 1 + 1 + 0 = 2.
      _total +=__deletionAdapterOfExamTicketBean.handleMultiple(bean);
      __db.setTransactionSuccessful();
      // The return inside try still lets endTransaction in finally run first. The deletes are
      // committed before the count reaches the caller.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each bean's row by id in one transaction and returns how many rows changed. A bean
  // with no matching row adds 0, and an empty array returns 0.
  @Override
  public int updateData(final ExamTicketBean... bean) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // A constraint failure under OR ABORT throws from here. setTransactionSuccessful is then
      // skipped, and earlier updates in the same call are rolled back.
      _total +=__updateAdapterOfExamTicketBean.handleMultiple(bean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Clears the table in one transaction. The removed-row count from executeUpdateDelete is thrown
  // away, so the method cannot tell an empty table from a full one.
  @Override
  public void deleteTableData() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens, so the release in finally always has
    // a statement to hand back, even if beginTransaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTableData.acquire();
    __db.beginTransaction();
    try {
      // One statement removes all rows at once, and the rows are not read back first.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction and puts the cached statement back so the next caller
      // can reuse it. Without it, later calls would find it still held and build a new statement
      // each time.
      __preparedStmtOfDeleteTableData.release(_stmt);
    }
  }

  // Reads every row, highest id first, into a new list. An empty table gives an empty list, not
  // null.
  @Override
  public List<ExamTicketBean> getExamTickets() {
    final String _sql = "select * from exam_ticket order by id desc";
    // The second argument is 0 because this SQL has no placeholders. The pooled query is returned
    // to the pool in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs on the caller's thread. Passing null as the cancellation signal means the query cannot
    // be stopped once it has started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, not once per row. If a
      // column is missing, getColumnIndexOrThrow throws, and the finally block still closes the
      // cursor.
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfExamDate = CursorUtil.getColumnIndexOrThrow(_cursor, "examDate");
      final int _cursorIndexOfExamProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "examProjectId");
      final int _cursorIndexOfExamProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "examProjectName");
      final int _cursorIndexOfExamRoomCheckState = CursorUtil.getColumnIndexOrThrow(_cursor, "examRoomCheckState");
      final int _cursorIndexOfExamRoomCode = CursorUtil.getColumnIndexOrThrow(_cursor, "examRoomCode");
      final int _cursorIndexOfExamRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "examRoomId");
      final int _cursorIndexOfExamSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "examSubjectId");
      final int _cursorIndexOfExamTicketNo = CursorUtil.getColumnIndexOrThrow(_cursor, "examTicketNo");
      final int _cursorIndexOfExamVenueAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "examVenueAddress");
      final int _cursorIndexOfExamVenueCheckState = CursorUtil.getColumnIndexOrThrow(_cursor, "examVenueCheckState");
      final int _cursorIndexOfExamVenueCode = CursorUtil.getColumnIndexOrThrow(_cursor, "examVenueCode");
      final int _cursorIndexOfExamVenueId = CursorUtil.getColumnIndexOrThrow(_cursor, "examVenueId");
      final int _cursorIndexOfExamVenueName = CursorUtil.getColumnIndexOrThrow(_cursor, "examVenueName");
      final int _cursorIndexOfExamZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "examZoneId");
      final int _cursorIndexOfExamZoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "examZoneName");
      final int _cursorIndexOfExamineeId = CursorUtil.getColumnIndexOrThrow(_cursor, "examineeId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdCardImage = CursorUtil.getColumnIndexOrThrow(_cursor, "idCardImage");
      final int _cursorIndexOfIdCardNo = CursorUtil.getColumnIndexOrThrow(_cursor, "idCardNo");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSeatNo = CursorUtil.getColumnIndexOrThrow(_cursor, "seatNo");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfSubjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectCode");
      final int _cursorIndexOfSubjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectName");
      final int _cursorIndexOfIsDown = CursorUtil.getColumnIndexOrThrow(_cursor, "isDown");
      // The list is sized from getCount, so it does not need to grow as rows are added.
      final List<ExamTicketBean> _result = new ArrayList<ExamTicketBean>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once and the
      // loop body never runs for an empty result.
      while (_cursor.moveToNext()) {
        final ExamTicketBean _item;
        final String _tmpEndTime;
        // Text columns are tested with isNull first, so SQL NULL is mapped to Java null explicitly
        // instead of going through getString.
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        }
        final String _tmpExamDate;
        if (_cursor.isNull(_cursorIndexOfExamDate)) {
          _tmpExamDate = null;
        } else {
          _tmpExamDate = _cursor.getString(_cursorIndexOfExamDate);
        }
        final int _tmpExamProjectId;
        // Integer columns are read with getInt and have no null test, unlike the text columns.
        _tmpExamProjectId = _cursor.getInt(_cursorIndexOfExamProjectId);
        final String _tmpExamProjectName;
        if (_cursor.isNull(_cursorIndexOfExamProjectName)) {
          _tmpExamProjectName = null;
        } else {
          _tmpExamProjectName = _cursor.getString(_cursorIndexOfExamProjectName);
        }
        final int _tmpExamRoomCheckState;
        _tmpExamRoomCheckState = _cursor.getInt(_cursorIndexOfExamRoomCheckState);
        final String _tmpExamRoomCode;
        if (_cursor.isNull(_cursorIndexOfExamRoomCode)) {
          _tmpExamRoomCode = null;
        } else {
          _tmpExamRoomCode = _cursor.getString(_cursorIndexOfExamRoomCode);
        }
        final int _tmpExamRoomId;
        _tmpExamRoomId = _cursor.getInt(_cursorIndexOfExamRoomId);
        final int _tmpExamSubjectId;
        _tmpExamSubjectId = _cursor.getInt(_cursorIndexOfExamSubjectId);
        final String _tmpExamTicketNo;
        if (_cursor.isNull(_cursorIndexOfExamTicketNo)) {
          _tmpExamTicketNo = null;
        } else {
          _tmpExamTicketNo = _cursor.getString(_cursorIndexOfExamTicketNo);
        }
        final String _tmpExamVenueAddress;
        if (_cursor.isNull(_cursorIndexOfExamVenueAddress)) {
          _tmpExamVenueAddress = null;
        } else {
          _tmpExamVenueAddress = _cursor.getString(_cursorIndexOfExamVenueAddress);
        }
        final int _tmpExamVenueCheckState;
        _tmpExamVenueCheckState = _cursor.getInt(_cursorIndexOfExamVenueCheckState);
        final String _tmpExamVenueCode;
        if (_cursor.isNull(_cursorIndexOfExamVenueCode)) {
          _tmpExamVenueCode = null;
        } else {
          _tmpExamVenueCode = _cursor.getString(_cursorIndexOfExamVenueCode);
        }
        final int _tmpExamVenueId;
        _tmpExamVenueId = _cursor.getInt(_cursorIndexOfExamVenueId);
        final String _tmpExamVenueName;
        if (_cursor.isNull(_cursorIndexOfExamVenueName)) {
          _tmpExamVenueName = null;
        } else {
          _tmpExamVenueName = _cursor.getString(_cursorIndexOfExamVenueName);
        }
        final int _tmpExamZoneId;
        _tmpExamZoneId = _cursor.getInt(_cursorIndexOfExamZoneId);
        final String _tmpExamZoneName;
        if (_cursor.isNull(_cursorIndexOfExamZoneName)) {
          _tmpExamZoneName = null;
        } else {
          _tmpExamZoneName = _cursor.getString(_cursorIndexOfExamZoneName);
        }
        final int _tmpExamineeId;
        _tmpExamineeId = _cursor.getInt(_cursorIndexOfExamineeId);
        final int _tmpId;
        // The id read here is what later lets this bean be passed to updateData or deleteDataS,
        // which both find rows by id.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpIdCardImage;
        if (_cursor.isNull(_cursorIndexOfIdCardImage)) {
          _tmpIdCardImage = null;
        } else {
          _tmpIdCardImage = _cursor.getString(_cursorIndexOfIdCardImage);
        }
        final String _tmpIdCardNo;
        if (_cursor.isNull(_cursorIndexOfIdCardNo)) {
          _tmpIdCardNo = null;
        } else {
          _tmpIdCardNo = _cursor.getString(_cursorIndexOfIdCardNo);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpSeatNo;
        if (_cursor.isNull(_cursorIndexOfSeatNo)) {
          _tmpSeatNo = null;
        } else {
          _tmpSeatNo = _cursor.getString(_cursorIndexOfSeatNo);
        }
        final String _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        }
        final String _tmpSubjectCode;
        if (_cursor.isNull(_cursorIndexOfSubjectCode)) {
          _tmpSubjectCode = null;
        } else {
          _tmpSubjectCode = _cursor.getString(_cursorIndexOfSubjectCode);
        }
        final String _tmpSubjectName;
        if (_cursor.isNull(_cursorIndexOfSubjectName)) {
          _tmpSubjectName = null;
        } else {
          _tmpSubjectName = _cursor.getString(_cursorIndexOfSubjectName);
        }
        // Arguments follow the constructor's parameter order, which matches the column list except
        // that isDown is not among the 25 values.
        _item = new ExamTicketBean(_tmpEndTime,_tmpExamDate,_tmpExamProjectId,_tmpExamProjectName,_tmpExamRoomCheckState,_tmpExamRoomCode,_tmpExamRoomId,_tmpExamSubjectId,_tmpExamTicketNo,_tmpExamVenueAddress,_tmpExamVenueCheckState,_tmpExamVenueCode,_tmpExamVenueId,_tmpExamVenueName,_tmpExamZoneId,_tmpExamZoneName,_tmpExamineeId,_tmpId,_tmpIdCardImage,_tmpIdCardNo,_tmpName,_tmpSeatNo,_tmpStartTime,_tmpSubjectCode,_tmpSubjectName);
        // isDown is applied through its setter after construction, because the constructor has no
        // parameter for it.
        _item.setIsDown(_cursor.getInt(_cursorIndexOfIsDown));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed, and the query released, even when reading a row or building a bean
      // throws.
      _cursor.close();
      // Puts the query object back in Room's shared pool, so it must not be used after this line.
      _statement.release();
    }
  }

  // Returns the rows whose isDown equals the argument. There is no ORDER BY, so callers should not
  // rely on row order. A null argument binds SQL NULL, and isDown = NULL is never true, so the
  // list is then empty.
  @Override
  public List<ExamTicketBean> getExamTicketsByIsDown(final Integer isDown) {
    final String _sql = "select * from exam_ticket where isDown = ?";
    // The 1 reserves a bind slot for the single placeholder in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (isDown == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The Integer is unboxed and widened to long. For example, isDown 1 binds 1 and matches the
      // rows stored with 1.
      _statement.bindLong(_argIndex, isDown);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfExamDate = CursorUtil.getColumnIndexOrThrow(_cursor, "examDate");
      final int _cursorIndexOfExamProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "examProjectId");
      final int _cursorIndexOfExamProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "examProjectName");
      final int _cursorIndexOfExamRoomCheckState = CursorUtil.getColumnIndexOrThrow(_cursor, "examRoomCheckState");
      final int _cursorIndexOfExamRoomCode = CursorUtil.getColumnIndexOrThrow(_cursor, "examRoomCode");
      final int _cursorIndexOfExamRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "examRoomId");
      final int _cursorIndexOfExamSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "examSubjectId");
      final int _cursorIndexOfExamTicketNo = CursorUtil.getColumnIndexOrThrow(_cursor, "examTicketNo");
      final int _cursorIndexOfExamVenueAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "examVenueAddress");
      final int _cursorIndexOfExamVenueCheckState = CursorUtil.getColumnIndexOrThrow(_cursor, "examVenueCheckState");
      final int _cursorIndexOfExamVenueCode = CursorUtil.getColumnIndexOrThrow(_cursor, "examVenueCode");
      final int _cursorIndexOfExamVenueId = CursorUtil.getColumnIndexOrThrow(_cursor, "examVenueId");
      final int _cursorIndexOfExamVenueName = CursorUtil.getColumnIndexOrThrow(_cursor, "examVenueName");
      final int _cursorIndexOfExamZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "examZoneId");
      final int _cursorIndexOfExamZoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "examZoneName");
      final int _cursorIndexOfExamineeId = CursorUtil.getColumnIndexOrThrow(_cursor, "examineeId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdCardImage = CursorUtil.getColumnIndexOrThrow(_cursor, "idCardImage");
      final int _cursorIndexOfIdCardNo = CursorUtil.getColumnIndexOrThrow(_cursor, "idCardNo");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSeatNo = CursorUtil.getColumnIndexOrThrow(_cursor, "seatNo");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfSubjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectCode");
      final int _cursorIndexOfSubjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectName");
      final int _cursorIndexOfIsDown = CursorUtil.getColumnIndexOrThrow(_cursor, "isDown");
      // Starts empty when nothing matches, so a value with no rows returns an empty list rather
      // than null.
      final List<ExamTicketBean> _result = new ArrayList<ExamTicketBean>(_cursor.getCount());
      // Each matching row becomes one bean, in the order SQLite returns the rows.
      while (_cursor.moveToNext()) {
        final ExamTicketBean _item;
        final String _tmpEndTime;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        }
        final String _tmpExamDate;
        if (_cursor.isNull(_cursorIndexOfExamDate)) {
          _tmpExamDate = null;
        } else {
          _tmpExamDate = _cursor.getString(_cursorIndexOfExamDate);
        }
        final int _tmpExamProjectId;
        _tmpExamProjectId = _cursor.getInt(_cursorIndexOfExamProjectId);
        final String _tmpExamProjectName;
        if (_cursor.isNull(_cursorIndexOfExamProjectName)) {
          _tmpExamProjectName = null;
        } else {
          _tmpExamProjectName = _cursor.getString(_cursorIndexOfExamProjectName);
        }
        final int _tmpExamRoomCheckState;
        _tmpExamRoomCheckState = _cursor.getInt(_cursorIndexOfExamRoomCheckState);
        final String _tmpExamRoomCode;
        if (_cursor.isNull(_cursorIndexOfExamRoomCode)) {
          _tmpExamRoomCode = null;
        } else {
          _tmpExamRoomCode = _cursor.getString(_cursorIndexOfExamRoomCode);
        }
        final int _tmpExamRoomId;
        _tmpExamRoomId = _cursor.getInt(_cursorIndexOfExamRoomId);
        final int _tmpExamSubjectId;
        _tmpExamSubjectId = _cursor.getInt(_cursorIndexOfExamSubjectId);
        final String _tmpExamTicketNo;
        if (_cursor.isNull(_cursorIndexOfExamTicketNo)) {
          _tmpExamTicketNo = null;
        } else {
          _tmpExamTicketNo = _cursor.getString(_cursorIndexOfExamTicketNo);
        }
        final String _tmpExamVenueAddress;
        if (_cursor.isNull(_cursorIndexOfExamVenueAddress)) {
          _tmpExamVenueAddress = null;
        } else {
          _tmpExamVenueAddress = _cursor.getString(_cursorIndexOfExamVenueAddress);
        }
        final int _tmpExamVenueCheckState;
        _tmpExamVenueCheckState = _cursor.getInt(_cursorIndexOfExamVenueCheckState);
        final String _tmpExamVenueCode;
        if (_cursor.isNull(_cursorIndexOfExamVenueCode)) {
          _tmpExamVenueCode = null;
        } else {
          _tmpExamVenueCode = _cursor.getString(_cursorIndexOfExamVenueCode);
        }
        final int _tmpExamVenueId;
        _tmpExamVenueId = _cursor.getInt(_cursorIndexOfExamVenueId);
        final String _tmpExamVenueName;
        if (_cursor.isNull(_cursorIndexOfExamVenueName)) {
          _tmpExamVenueName = null;
        } else {
          _tmpExamVenueName = _cursor.getString(_cursorIndexOfExamVenueName);
        }
        final int _tmpExamZoneId;
        _tmpExamZoneId = _cursor.getInt(_cursorIndexOfExamZoneId);
        final String _tmpExamZoneName;
        if (_cursor.isNull(_cursorIndexOfExamZoneName)) {
          _tmpExamZoneName = null;
        } else {
          _tmpExamZoneName = _cursor.getString(_cursorIndexOfExamZoneName);
        }
        final int _tmpExamineeId;
        _tmpExamineeId = _cursor.getInt(_cursorIndexOfExamineeId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpIdCardImage;
        if (_cursor.isNull(_cursorIndexOfIdCardImage)) {
          _tmpIdCardImage = null;
        } else {
          _tmpIdCardImage = _cursor.getString(_cursorIndexOfIdCardImage);
        }
        final String _tmpIdCardNo;
        if (_cursor.isNull(_cursorIndexOfIdCardNo)) {
          _tmpIdCardNo = null;
        } else {
          _tmpIdCardNo = _cursor.getString(_cursorIndexOfIdCardNo);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpSeatNo;
        if (_cursor.isNull(_cursorIndexOfSeatNo)) {
          _tmpSeatNo = null;
        } else {
          _tmpSeatNo = _cursor.getString(_cursorIndexOfSeatNo);
        }
        final String _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        }
        final String _tmpSubjectCode;
        if (_cursor.isNull(_cursorIndexOfSubjectCode)) {
          _tmpSubjectCode = null;
        } else {
          _tmpSubjectCode = _cursor.getString(_cursorIndexOfSubjectCode);
        }
        final String _tmpSubjectName;
        if (_cursor.isNull(_cursorIndexOfSubjectName)) {
          _tmpSubjectName = null;
        } else {
          _tmpSubjectName = _cursor.getString(_cursorIndexOfSubjectName);
        }
        // Builds the bean with the same 25-argument call as the other list readers. A change to
        // the constructor must be made in every one of these copies.
        _item = new ExamTicketBean(_tmpEndTime,_tmpExamDate,_tmpExamProjectId,_tmpExamProjectName,_tmpExamRoomCheckState,_tmpExamRoomCode,_tmpExamRoomId,_tmpExamSubjectId,_tmpExamTicketNo,_tmpExamVenueAddress,_tmpExamVenueCheckState,_tmpExamVenueCode,_tmpExamVenueId,_tmpExamVenueName,_tmpExamZoneId,_tmpExamZoneName,_tmpExamineeId,_tmpId,_tmpIdCardImage,_tmpIdCardNo,_tmpName,_tmpSeatNo,_tmpStartTime,_tmpSubjectCode,_tmpSubjectName);
        // Without this setter call the bean would keep whatever isDown its constructor gives it,
        // not the stored value.
        _item.setIsDown(_cursor.getInt(_cursorIndexOfIsDown));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup runs even when building a bean throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one row by id and returns it, or returns null when no row matches. A null numb binds
  // SQL NULL, which matches nothing, so it also returns null.
  @Override
  public ExamTicketBean getExamTicket(final Integer numb) {
    // The id is the only filter, and no ORDER BY is given.
    final String _sql = "select * from exam_ticket where id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (numb == null) {
      _statement.bindNull(_argIndex);
    } else {
      // For example, numb 42 binds 42 and selects the row with id 42, if there is one.
      _statement.bindLong(_argIndex, numb);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfExamDate = CursorUtil.getColumnIndexOrThrow(_cursor, "examDate");
      final int _cursorIndexOfExamProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "examProjectId");
      final int _cursorIndexOfExamProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "examProjectName");
      final int _cursorIndexOfExamRoomCheckState = CursorUtil.getColumnIndexOrThrow(_cursor, "examRoomCheckState");
      final int _cursorIndexOfExamRoomCode = CursorUtil.getColumnIndexOrThrow(_cursor, "examRoomCode");
      final int _cursorIndexOfExamRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "examRoomId");
      final int _cursorIndexOfExamSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "examSubjectId");
      final int _cursorIndexOfExamTicketNo = CursorUtil.getColumnIndexOrThrow(_cursor, "examTicketNo");
      final int _cursorIndexOfExamVenueAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "examVenueAddress");
      final int _cursorIndexOfExamVenueCheckState = CursorUtil.getColumnIndexOrThrow(_cursor, "examVenueCheckState");
      final int _cursorIndexOfExamVenueCode = CursorUtil.getColumnIndexOrThrow(_cursor, "examVenueCode");
      final int _cursorIndexOfExamVenueId = CursorUtil.getColumnIndexOrThrow(_cursor, "examVenueId");
      final int _cursorIndexOfExamVenueName = CursorUtil.getColumnIndexOrThrow(_cursor, "examVenueName");
      final int _cursorIndexOfExamZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "examZoneId");
      final int _cursorIndexOfExamZoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "examZoneName");
      final int _cursorIndexOfExamineeId = CursorUtil.getColumnIndexOrThrow(_cursor, "examineeId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdCardImage = CursorUtil.getColumnIndexOrThrow(_cursor, "idCardImage");
      final int _cursorIndexOfIdCardNo = CursorUtil.getColumnIndexOrThrow(_cursor, "idCardNo");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSeatNo = CursorUtil.getColumnIndexOrThrow(_cursor, "seatNo");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfSubjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectCode");
      final int _cursorIndexOfSubjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectName");
      final int _cursorIndexOfIsDown = CursorUtil.getColumnIndexOrThrow(_cursor, "isDown");
      final ExamTicketBean _result;
      // Only the first row is read. Any further rows in the result are left unread when the cursor
      // closes.
      if(_cursor.moveToFirst()) {
        final String _tmpEndTime;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        }
        final String _tmpExamDate;
        if (_cursor.isNull(_cursorIndexOfExamDate)) {
          _tmpExamDate = null;
        } else {
          _tmpExamDate = _cursor.getString(_cursorIndexOfExamDate);
        }
        final int _tmpExamProjectId;
        _tmpExamProjectId = _cursor.getInt(_cursorIndexOfExamProjectId);
        final String _tmpExamProjectName;
        if (_cursor.isNull(_cursorIndexOfExamProjectName)) {
          _tmpExamProjectName = null;
        } else {
          _tmpExamProjectName = _cursor.getString(_cursorIndexOfExamProjectName);
        }
        final int _tmpExamRoomCheckState;
        _tmpExamRoomCheckState = _cursor.getInt(_cursorIndexOfExamRoomCheckState);
        final String _tmpExamRoomCode;
        if (_cursor.isNull(_cursorIndexOfExamRoomCode)) {
          _tmpExamRoomCode = null;
        } else {
          _tmpExamRoomCode = _cursor.getString(_cursorIndexOfExamRoomCode);
        }
        final int _tmpExamRoomId;
        _tmpExamRoomId = _cursor.getInt(_cursorIndexOfExamRoomId);
        final int _tmpExamSubjectId;
        _tmpExamSubjectId = _cursor.getInt(_cursorIndexOfExamSubjectId);
        final String _tmpExamTicketNo;
        if (_cursor.isNull(_cursorIndexOfExamTicketNo)) {
          _tmpExamTicketNo = null;
        } else {
          _tmpExamTicketNo = _cursor.getString(_cursorIndexOfExamTicketNo);
        }
        final String _tmpExamVenueAddress;
        if (_cursor.isNull(_cursorIndexOfExamVenueAddress)) {
          _tmpExamVenueAddress = null;
        } else {
          _tmpExamVenueAddress = _cursor.getString(_cursorIndexOfExamVenueAddress);
        }
        final int _tmpExamVenueCheckState;
        _tmpExamVenueCheckState = _cursor.getInt(_cursorIndexOfExamVenueCheckState);
        final String _tmpExamVenueCode;
        if (_cursor.isNull(_cursorIndexOfExamVenueCode)) {
          _tmpExamVenueCode = null;
        } else {
          _tmpExamVenueCode = _cursor.getString(_cursorIndexOfExamVenueCode);
        }
        final int _tmpExamVenueId;
        _tmpExamVenueId = _cursor.getInt(_cursorIndexOfExamVenueId);
        final String _tmpExamVenueName;
        if (_cursor.isNull(_cursorIndexOfExamVenueName)) {
          _tmpExamVenueName = null;
        } else {
          _tmpExamVenueName = _cursor.getString(_cursorIndexOfExamVenueName);
        }
        final int _tmpExamZoneId;
        _tmpExamZoneId = _cursor.getInt(_cursorIndexOfExamZoneId);
        final String _tmpExamZoneName;
        if (_cursor.isNull(_cursorIndexOfExamZoneName)) {
          _tmpExamZoneName = null;
        } else {
          _tmpExamZoneName = _cursor.getString(_cursorIndexOfExamZoneName);
        }
        final int _tmpExamineeId;
        _tmpExamineeId = _cursor.getInt(_cursorIndexOfExamineeId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpIdCardImage;
        if (_cursor.isNull(_cursorIndexOfIdCardImage)) {
          _tmpIdCardImage = null;
        } else {
          _tmpIdCardImage = _cursor.getString(_cursorIndexOfIdCardImage);
        }
        final String _tmpIdCardNo;
        if (_cursor.isNull(_cursorIndexOfIdCardNo)) {
          _tmpIdCardNo = null;
        } else {
          _tmpIdCardNo = _cursor.getString(_cursorIndexOfIdCardNo);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpSeatNo;
        if (_cursor.isNull(_cursorIndexOfSeatNo)) {
          _tmpSeatNo = null;
        } else {
          _tmpSeatNo = _cursor.getString(_cursorIndexOfSeatNo);
        }
        final String _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        }
        final String _tmpSubjectCode;
        if (_cursor.isNull(_cursorIndexOfSubjectCode)) {
          _tmpSubjectCode = null;
        } else {
          _tmpSubjectCode = _cursor.getString(_cursorIndexOfSubjectCode);
        }
        final String _tmpSubjectName;
        if (_cursor.isNull(_cursorIndexOfSubjectName)) {
          _tmpSubjectName = null;
        } else {
          _tmpSubjectName = _cursor.getString(_cursorIndexOfSubjectName);
        }
        // The constructor call mirrors the list readers, with the same argument order.
        _result = new ExamTicketBean(_tmpEndTime,_tmpExamDate,_tmpExamProjectId,_tmpExamProjectName,_tmpExamRoomCheckState,_tmpExamRoomCode,_tmpExamRoomId,_tmpExamSubjectId,_tmpExamTicketNo,_tmpExamVenueAddress,_tmpExamVenueCheckState,_tmpExamVenueCode,_tmpExamVenueId,_tmpExamVenueName,_tmpExamZoneId,_tmpExamZoneName,_tmpExamineeId,_tmpId,_tmpIdCardImage,_tmpIdCardNo,_tmpName,_tmpSeatNo,_tmpStartTime,_tmpSubjectCode,_tmpSubjectName);
        // isDown is set after construction here too, because the constructor has no slot for it.
        _result.setIsDown(_cursor.getInt(_cursorIndexOfIsDown));
      } else {
        // A missing row gives null rather than an exception, so callers must check the result
        // before using it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row with the given project id, in no set order. The parameter is a primitive
  // int, so it can never be null and is bound without a null branch.
  @Override
  public List<ExamTicketBean> getExamTicketsByExamProjectId(final int examProjectId) {
    final String _sql = "select * from exam_ticket where examProjectId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // For example, 12 binds 12, and the loop below returns one bean for each row whose
    // examProjectId is 12.
    _statement.bindLong(_argIndex, examProjectId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfExamDate = CursorUtil.getColumnIndexOrThrow(_cursor, "examDate");
      final int _cursorIndexOfExamProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "examProjectId");
      final int _cursorIndexOfExamProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "examProjectName");
      final int _cursorIndexOfExamRoomCheckState = CursorUtil.getColumnIndexOrThrow(_cursor, "examRoomCheckState");
      final int _cursorIndexOfExamRoomCode = CursorUtil.getColumnIndexOrThrow(_cursor, "examRoomCode");
      final int _cursorIndexOfExamRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "examRoomId");
      final int _cursorIndexOfExamSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "examSubjectId");
      final int _cursorIndexOfExamTicketNo = CursorUtil.getColumnIndexOrThrow(_cursor, "examTicketNo");
      final int _cursorIndexOfExamVenueAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "examVenueAddress");
      final int _cursorIndexOfExamVenueCheckState = CursorUtil.getColumnIndexOrThrow(_cursor, "examVenueCheckState");
      final int _cursorIndexOfExamVenueCode = CursorUtil.getColumnIndexOrThrow(_cursor, "examVenueCode");
      final int _cursorIndexOfExamVenueId = CursorUtil.getColumnIndexOrThrow(_cursor, "examVenueId");
      final int _cursorIndexOfExamVenueName = CursorUtil.getColumnIndexOrThrow(_cursor, "examVenueName");
      final int _cursorIndexOfExamZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "examZoneId");
      final int _cursorIndexOfExamZoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "examZoneName");
      final int _cursorIndexOfExamineeId = CursorUtil.getColumnIndexOrThrow(_cursor, "examineeId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdCardImage = CursorUtil.getColumnIndexOrThrow(_cursor, "idCardImage");
      final int _cursorIndexOfIdCardNo = CursorUtil.getColumnIndexOrThrow(_cursor, "idCardNo");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSeatNo = CursorUtil.getColumnIndexOrThrow(_cursor, "seatNo");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfSubjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectCode");
      final int _cursorIndexOfSubjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectName");
      final int _cursorIndexOfIsDown = CursorUtil.getColumnIndexOrThrow(_cursor, "isDown");
      // The list is empty, not null, when no row has this project id.
      final List<ExamTicketBean> _result = new ArrayList<ExamTicketBean>(_cursor.getCount());
      // Rows are walked once from the start. For each row the column values are copied into locals
      // and then into a new bean.
      while (_cursor.moveToNext()) {
        final ExamTicketBean _item;
        final String _tmpEndTime;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        }
        final String _tmpExamDate;
        if (_cursor.isNull(_cursorIndexOfExamDate)) {
          _tmpExamDate = null;
        } else {
          _tmpExamDate = _cursor.getString(_cursorIndexOfExamDate);
        }
        final int _tmpExamProjectId;
        _tmpExamProjectId = _cursor.getInt(_cursorIndexOfExamProjectId);
        final String _tmpExamProjectName;
        if (_cursor.isNull(_cursorIndexOfExamProjectName)) {
          _tmpExamProjectName = null;
        } else {
          _tmpExamProjectName = _cursor.getString(_cursorIndexOfExamProjectName);
        }
        final int _tmpExamRoomCheckState;
        _tmpExamRoomCheckState = _cursor.getInt(_cursorIndexOfExamRoomCheckState);
        final String _tmpExamRoomCode;
        if (_cursor.isNull(_cursorIndexOfExamRoomCode)) {
          _tmpExamRoomCode = null;
        } else {
          _tmpExamRoomCode = _cursor.getString(_cursorIndexOfExamRoomCode);
        }
        final int _tmpExamRoomId;
        _tmpExamRoomId = _cursor.getInt(_cursorIndexOfExamRoomId);
        final int _tmpExamSubjectId;
        _tmpExamSubjectId = _cursor.getInt(_cursorIndexOfExamSubjectId);
        final String _tmpExamTicketNo;
        if (_cursor.isNull(_cursorIndexOfExamTicketNo)) {
          _tmpExamTicketNo = null;
        } else {
          _tmpExamTicketNo = _cursor.getString(_cursorIndexOfExamTicketNo);
        }
        final String _tmpExamVenueAddress;
        if (_cursor.isNull(_cursorIndexOfExamVenueAddress)) {
          _tmpExamVenueAddress = null;
        } else {
          _tmpExamVenueAddress = _cursor.getString(_cursorIndexOfExamVenueAddress);
        }
        final int _tmpExamVenueCheckState;
        _tmpExamVenueCheckState = _cursor.getInt(_cursorIndexOfExamVenueCheckState);
        final String _tmpExamVenueCode;
        if (_cursor.isNull(_cursorIndexOfExamVenueCode)) {
          _tmpExamVenueCode = null;
        } else {
          _tmpExamVenueCode = _cursor.getString(_cursorIndexOfExamVenueCode);
        }
        final int _tmpExamVenueId;
        _tmpExamVenueId = _cursor.getInt(_cursorIndexOfExamVenueId);
        final String _tmpExamVenueName;
        if (_cursor.isNull(_cursorIndexOfExamVenueName)) {
          _tmpExamVenueName = null;
        } else {
          _tmpExamVenueName = _cursor.getString(_cursorIndexOfExamVenueName);
        }
        final int _tmpExamZoneId;
        _tmpExamZoneId = _cursor.getInt(_cursorIndexOfExamZoneId);
        final String _tmpExamZoneName;
        if (_cursor.isNull(_cursorIndexOfExamZoneName)) {
          _tmpExamZoneName = null;
        } else {
          _tmpExamZoneName = _cursor.getString(_cursorIndexOfExamZoneName);
        }
        final int _tmpExamineeId;
        _tmpExamineeId = _cursor.getInt(_cursorIndexOfExamineeId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpIdCardImage;
        if (_cursor.isNull(_cursorIndexOfIdCardImage)) {
          _tmpIdCardImage = null;
        } else {
          _tmpIdCardImage = _cursor.getString(_cursorIndexOfIdCardImage);
        }
        final String _tmpIdCardNo;
        if (_cursor.isNull(_cursorIndexOfIdCardNo)) {
          _tmpIdCardNo = null;
        } else {
          _tmpIdCardNo = _cursor.getString(_cursorIndexOfIdCardNo);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpSeatNo;
        if (_cursor.isNull(_cursorIndexOfSeatNo)) {
          _tmpSeatNo = null;
        } else {
          _tmpSeatNo = _cursor.getString(_cursorIndexOfSeatNo);
        }
        final String _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        }
        final String _tmpSubjectCode;
        if (_cursor.isNull(_cursorIndexOfSubjectCode)) {
          _tmpSubjectCode = null;
        } else {
          _tmpSubjectCode = _cursor.getString(_cursorIndexOfSubjectCode);
        }
        final String _tmpSubjectName;
        if (_cursor.isNull(_cursorIndexOfSubjectName)) {
          _tmpSubjectName = null;
        } else {
          _tmpSubjectName = _cursor.getString(_cursorIndexOfSubjectName);
        }
        // Here too, the argument order must match the bean constructor exactly. Swapping two int
        // arguments such as examRoomId and examSubjectId would compile but swap the two values in
        // the bean.
        _item = new ExamTicketBean(_tmpEndTime,_tmpExamDate,_tmpExamProjectId,_tmpExamProjectName,_tmpExamRoomCheckState,_tmpExamRoomCode,_tmpExamRoomId,_tmpExamSubjectId,_tmpExamTicketNo,_tmpExamVenueAddress,_tmpExamVenueCheckState,_tmpExamVenueCode,_tmpExamVenueId,_tmpExamVenueName,_tmpExamZoneId,_tmpExamZoneName,_tmpExamineeId,_tmpId,_tmpIdCardImage,_tmpIdCardNo,_tmpName,_tmpSeatNo,_tmpStartTime,_tmpSubjectCode,_tmpSubjectName);
        _item.setIsDown(_cursor.getInt(_cursorIndexOfIsDown));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns only the rows where all four conditions hold at once. The filters arrive as strings
  // and are bound with bindString in the same order as the conditions in the SQL.
  @Override
  public List<ExamTicketBean> getExamTicketsByParam(final String examProjectId,
      final String examSubjectId, final String examVenueId, final String examRoomId) {
    final String _sql = "select * from exam_ticket where examProjectId =? and examSubjectId =? and examVenueId =? and examRoomId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // A null filter binds SQL NULL. A comparison with NULL is never true, so any single null
    // argument empties the whole result instead of skipping that one filter.
    if (examProjectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, examProjectId);
    }
    // Each filter has a fixed position that must match its condition in the SQL: project 1,
    // subject 2, venue 3, room 4. Reordering the conditions without changing these indexes would
    // compare the wrong values.
    _argIndex = 2;
    if (examSubjectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, examSubjectId);
    }
    _argIndex = 3;
    if (examVenueId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, examVenueId);
    }
    _argIndex = 4;
    if (examRoomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, examRoomId);
    }
    __db.assertNotSuspendingTransaction();
    // The query runs once all four slots are bound. If a slot is left unbound, SQLite treats it as
    // NULL.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfExamDate = CursorUtil.getColumnIndexOrThrow(_cursor, "examDate");
      final int _cursorIndexOfExamProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "examProjectId");
      final int _cursorIndexOfExamProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "examProjectName");
      final int _cursorIndexOfExamRoomCheckState = CursorUtil.getColumnIndexOrThrow(_cursor, "examRoomCheckState");
      final int _cursorIndexOfExamRoomCode = CursorUtil.getColumnIndexOrThrow(_cursor, "examRoomCode");
      final int _cursorIndexOfExamRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "examRoomId");
      final int _cursorIndexOfExamSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "examSubjectId");
      final int _cursorIndexOfExamTicketNo = CursorUtil.getColumnIndexOrThrow(_cursor, "examTicketNo");
      final int _cursorIndexOfExamVenueAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "examVenueAddress");
      final int _cursorIndexOfExamVenueCheckState = CursorUtil.getColumnIndexOrThrow(_cursor, "examVenueCheckState");
      final int _cursorIndexOfExamVenueCode = CursorUtil.getColumnIndexOrThrow(_cursor, "examVenueCode");
      final int _cursorIndexOfExamVenueId = CursorUtil.getColumnIndexOrThrow(_cursor, "examVenueId");
      final int _cursorIndexOfExamVenueName = CursorUtil.getColumnIndexOrThrow(_cursor, "examVenueName");
      final int _cursorIndexOfExamZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "examZoneId");
      final int _cursorIndexOfExamZoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "examZoneName");
      final int _cursorIndexOfExamineeId = CursorUtil.getColumnIndexOrThrow(_cursor, "examineeId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdCardImage = CursorUtil.getColumnIndexOrThrow(_cursor, "idCardImage");
      final int _cursorIndexOfIdCardNo = CursorUtil.getColumnIndexOrThrow(_cursor, "idCardNo");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSeatNo = CursorUtil.getColumnIndexOrThrow(_cursor, "seatNo");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfSubjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectCode");
      final int _cursorIndexOfSubjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectName");
      final int _cursorIndexOfIsDown = CursorUtil.getColumnIndexOrThrow(_cursor, "isDown");
      // Presized from the row count, like the other list readers. An empty match gives an empty
      // list.
      final List<ExamTicketBean> _result = new ArrayList<ExamTicketBean>(_cursor.getCount());
      // Each row that passes all four filters becomes one bean. With no ORDER BY, the order is
      // whatever SQLite returns.
      while (_cursor.moveToNext()) {
        final ExamTicketBean _item;
        final String _tmpEndTime;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        }
        final String _tmpExamDate;
        if (_cursor.isNull(_cursorIndexOfExamDate)) {
          _tmpExamDate = null;
        } else {
          _tmpExamDate = _cursor.getString(_cursorIndexOfExamDate);
        }
        final int _tmpExamProjectId;
        _tmpExamProjectId = _cursor.getInt(_cursorIndexOfExamProjectId);
        final String _tmpExamProjectName;
        if (_cursor.isNull(_cursorIndexOfExamProjectName)) {
          _tmpExamProjectName = null;
        } else {
          _tmpExamProjectName = _cursor.getString(_cursorIndexOfExamProjectName);
        }
        final int _tmpExamRoomCheckState;
        _tmpExamRoomCheckState = _cursor.getInt(_cursorIndexOfExamRoomCheckState);
        final String _tmpExamRoomCode;
        if (_cursor.isNull(_cursorIndexOfExamRoomCode)) {
          _tmpExamRoomCode = null;
        } else {
          _tmpExamRoomCode = _cursor.getString(_cursorIndexOfExamRoomCode);
        }
        final int _tmpExamRoomId;
        _tmpExamRoomId = _cursor.getInt(_cursorIndexOfExamRoomId);
        final int _tmpExamSubjectId;
        _tmpExamSubjectId = _cursor.getInt(_cursorIndexOfExamSubjectId);
        final String _tmpExamTicketNo;
        if (_cursor.isNull(_cursorIndexOfExamTicketNo)) {
          _tmpExamTicketNo = null;
        } else {
          _tmpExamTicketNo = _cursor.getString(_cursorIndexOfExamTicketNo);
        }
        final String _tmpExamVenueAddress;
        if (_cursor.isNull(_cursorIndexOfExamVenueAddress)) {
          _tmpExamVenueAddress = null;
        } else {
          _tmpExamVenueAddress = _cursor.getString(_cursorIndexOfExamVenueAddress);
        }
        final int _tmpExamVenueCheckState;
        _tmpExamVenueCheckState = _cursor.getInt(_cursorIndexOfExamVenueCheckState);
        final String _tmpExamVenueCode;
        if (_cursor.isNull(_cursorIndexOfExamVenueCode)) {
          _tmpExamVenueCode = null;
        } else {
          _tmpExamVenueCode = _cursor.getString(_cursorIndexOfExamVenueCode);
        }
        final int _tmpExamVenueId;
        _tmpExamVenueId = _cursor.getInt(_cursorIndexOfExamVenueId);
        final String _tmpExamVenueName;
        if (_cursor.isNull(_cursorIndexOfExamVenueName)) {
          _tmpExamVenueName = null;
        } else {
          _tmpExamVenueName = _cursor.getString(_cursorIndexOfExamVenueName);
        }
        final int _tmpExamZoneId;
        _tmpExamZoneId = _cursor.getInt(_cursorIndexOfExamZoneId);
        final String _tmpExamZoneName;
        if (_cursor.isNull(_cursorIndexOfExamZoneName)) {
          _tmpExamZoneName = null;
        } else {
          _tmpExamZoneName = _cursor.getString(_cursorIndexOfExamZoneName);
        }
        final int _tmpExamineeId;
        _tmpExamineeId = _cursor.getInt(_cursorIndexOfExamineeId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpIdCardImage;
        if (_cursor.isNull(_cursorIndexOfIdCardImage)) {
          _tmpIdCardImage = null;
        } else {
          _tmpIdCardImage = _cursor.getString(_cursorIndexOfIdCardImage);
        }
        final String _tmpIdCardNo;
        if (_cursor.isNull(_cursorIndexOfIdCardNo)) {
          _tmpIdCardNo = null;
        } else {
          _tmpIdCardNo = _cursor.getString(_cursorIndexOfIdCardNo);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpSeatNo;
        if (_cursor.isNull(_cursorIndexOfSeatNo)) {
          _tmpSeatNo = null;
        } else {
          _tmpSeatNo = _cursor.getString(_cursorIndexOfSeatNo);
        }
        final String _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        }
        final String _tmpSubjectCode;
        if (_cursor.isNull(_cursorIndexOfSubjectCode)) {
          _tmpSubjectCode = null;
        } else {
          _tmpSubjectCode = _cursor.getString(_cursorIndexOfSubjectCode);
        }
        final String _tmpSubjectName;
        if (_cursor.isNull(_cursorIndexOfSubjectName)) {
          _tmpSubjectName = null;
        } else {
          _tmpSubjectName = _cursor.getString(_cursorIndexOfSubjectName);
        }
        // The bean is filled from the row's own stored values, not from the string filters passed
        // in.
        _item = new ExamTicketBean(_tmpEndTime,_tmpExamDate,_tmpExamProjectId,_tmpExamProjectName,_tmpExamRoomCheckState,_tmpExamRoomCode,_tmpExamRoomId,_tmpExamSubjectId,_tmpExamTicketNo,_tmpExamVenueAddress,_tmpExamVenueCheckState,_tmpExamVenueCode,_tmpExamVenueId,_tmpExamVenueName,_tmpExamZoneId,_tmpExamZoneName,_tmpExamineeId,_tmpId,_tmpIdCardImage,_tmpIdCardNo,_tmpName,_tmpSeatNo,_tmpStartTime,_tmpSubjectCode,_tmpSubjectName);
        // Because isDown is set here after construction, beans from this method also carry the
        // stored isDown value.
        _item.setIsDown(_cursor.getInt(_cursorIndexOfIsDown));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query returned on every path out of the method,
      // including exceptions thrown while reading rows.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column is bound and read as plain text or integer, so no
  // type converter is needed for this table.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
