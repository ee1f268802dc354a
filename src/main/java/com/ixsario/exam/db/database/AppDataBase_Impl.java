/*
 * Backs AppDataBase with a Room-managed SQLite database that holds ten tables and hands out one
 * DAO object per table. createOpenHelper builds a RoomOpenHelper whose delegate creates the tables
 * on a new file, drops them on a destructive migration, and checks an existing file's schema on
 * open. Only after that does the configured factory open the file. createInvalidationTracker
 * registers the same ten table names so that writes can notify observers, and clearAllTables
 * empties them in one transaction. The create, drop, validate, tracker and delete lists must all
 * name the same tables, or opening fails validation or a table is skipped.
 */
package com.ixsario.exam.db.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ixsario.exam.db.dao.ConfigDao;
import com.ixsario.exam.db.dao.ConfigDao_Impl;
import com.ixsario.exam.db.dao.ExamProjectDao;
import com.ixsario.exam.db.dao.ExamProjectDao_Impl;
import com.ixsario.exam.db.dao.ExamRoomDao;
import com.ixsario.exam.db.dao.ExamRoomDao_Impl;
import com.ixsario.exam.db.dao.ExamSubjectDao;
import com.ixsario.exam.db.dao.ExamSubjectDao_Impl;
import com.ixsario.exam.db.dao.ExamTicketDao;
import com.ixsario.exam.db.dao.ExamTicketDao_Impl;
import com.ixsario.exam.db.dao.ExamVenueDao;
import com.ixsario.exam.db.dao.ExamVenueDao_Impl;
import com.ixsario.exam.db.dao.LastTimeDao;
import com.ixsario.exam.db.dao.LastTimeDao_Impl;
import com.ixsario.exam.db.dao.NewTimeDao;
import com.ixsario.exam.db.dao.NewTimeDao_Impl;
import com.ixsario.exam.db.dao.SignInDao;
import com.ixsario.exam.db.dao.SignInDao_Impl;
import com.ixsario.exam.db.dao.UploadLogDao;
import com.ixsario.exam.db.dao.UploadLogDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The unchecked and deprecation warnings are silenced for the whole class. Each DAO accessor
 * builds its implementation at most once, passing this database, and returns that cached instance
 * on every later call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataBase_Impl extends AppDataBase {
  // This field and the nine like it below stay null until their accessor first runs. They are
  // volatile so that the unlocked first read in each accessor sees a fully constructed DAO
  // published by another thread.
  private volatile ExamProjectDao _examProjectDao;

  private volatile ExamSubjectDao _examSubjectDao;

  private volatile ExamVenueDao _examVenueDao;

  private volatile ExamRoomDao _examRoomDao;

  private volatile ExamTicketDao _examTicketDao;

  private volatile SignInDao _signInDao;

  private volatile LastTimeDao _lastTimeDao;

  private volatile ConfigDao _configDao;

  private volatile UploadLogDao _uploadLogDao;

  private volatile NewTimeDao _newTimeDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 given to the delegate is the schema version. RoomOpenHelper compares it, and the first
    // string passed after the delegate, with the row kept in room_master_table. From that it
    // decides whether to create tables, run migrations, or only validate before the database is
    // used.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The id has no AUTOINCREMENT, so callers must supply it. Inserting an existing id
        // conflicts on the primary key, and how that is handled depends on the DAO's conflict
        // strategy.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `exam_project` (`id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `exam_subject` (`id` INTEGER NOT NULL, `examProjectId` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `exam_venue` (`id` INTEGER NOT NULL, `examProjectId` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `exam_room` (`id` INTEGER NOT NULL, `code` TEXT, `examProjectId` INTEGER NOT NULL, `examVenueId` INTEGER NOT NULL, `examZoneId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Holds 26 columns. Integer and flag columns are NOT NULL because they map to primitive
        // fields, while every TEXT column may hold null; id, declared late in the list, is still
        // the sole primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `exam_ticket` (`endTime` TEXT, `examDate` TEXT, `examProjectId` INTEGER NOT NULL, `examProjectName` TEXT, `examRoomCheckState` INTEGER NOT NULL, `examRoomCode` TEXT, `examRoomId` INTEGER NOT NULL, `examSubjectId` INTEGER NOT NULL, `examTicketNo` TEXT, `examVenueAddress` TEXT, `examVenueCheckState` INTEGER NOT NULL, `examVenueCode` TEXT, `examVenueId` INTEGER NOT NULL, `examVenueName` TEXT, `examZoneId` INTEGER NOT NULL, `examZoneName` TEXT, `examineeId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `idCardImage` TEXT, `idCardNo` TEXT, `name` TEXT, `seatNo` TEXT, `startTime` TEXT, `subjectCode` TEXT, `subjectName` TEXT, `isDown` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The key here is singId, filled by AUTOINCREMENT, while id is an ordinary NOT NULL
        // column. Several rows may therefore share the same id without conflict.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sign_in` (`checkState` INTEGER NOT NULL, `checkTime` TEXT, `examProjectId` INTEGER NOT NULL, `examRoomId` INTEGER NOT NULL, `examSubjectId` INTEGER NOT NULL, `examVenueId` INTEGER NOT NULL, `examZoneId` INTEGER NOT NULL, `examineeId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `staffId` TEXT, `singId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `signType` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `last_time` (`id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `config` (`id` INTEGER NOT NULL, `chiefExaminerSignInSwitch` INTEGER NOT NULL, `faceRecognitionSwitch` INTEGER NOT NULL, `headPhoto` TEXT, `invigilationSignInSwitch` INTEGER NOT NULL, `offlineCacheTime` TEXT, `signInLocationSwitch` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Unlike the other tables, upload_log lets SQLite assign id through AUTOINCREMENT. An id
        // of 0 on insert lets the database pick the next value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `upload_log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `staffId` TEXT, `actionTime` TEXT, `content` TEXT, `name` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `new_time` (`id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // This bookkeeping table keeps the schema's identity hash under a fixed row id of 42.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row at id 42. This value must equal the first string
        // passed to RoomOpenHelper after the delegate, or a later open treats the file as having a
        // different schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd12729f4ffe8bacdeb88f01193e9dc60')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `exam_project`");
        _db.execSQL("DROP TABLE IF EXISTS `exam_subject`");
        _db.execSQL("DROP TABLE IF EXISTS `exam_venue`");
        _db.execSQL("DROP TABLE IF EXISTS `exam_room`");
        _db.execSQL("DROP TABLE IF EXISTS `exam_ticket`");
        _db.execSQL("DROP TABLE IF EXISTS `sign_in`");
        _db.execSQL("DROP TABLE IF EXISTS `last_time`");
        _db.execSQL("DROP TABLE IF EXISTS `config`");
        _db.execSQL("DROP TABLE IF EXISTS `upload_log`");
        _db.execSQL("DROP TABLE IF EXISTS `new_time`");
        // mCallbacks is null when the builder received no callbacks, hence the guard. Indexed
        // iteration walks the list in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database reference must be stored before the tracker is set up, because the tracker
        // works through it. Callbacks run last so they see a fully ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map's initial capacity is the column count. Each Column takes name, affinity,
        // notNull, primary key position, and default value. For example, id gets true and 1,
        // meaning NOT NULL and first key column, while name gets false and 0, meaning nullable and
        // outside the key.
        final HashMap<String, TableInfo.Column> _columnsExamProject = new HashMap<String, TableInfo.Column>(2);
        _columnsExamProject.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamProject.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected foreign key and index sets are empty. An index or foreign key added to the
        // real table outside this schema would make equals fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysExamProject = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExamProject = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExamProject = new TableInfo("exam_project", _columnsExamProject, _foreignKeysExamProject, _indicesExamProject);
        final TableInfo _existingExamProject = TableInfo.read(_db, "exam_project");
        // TableInfo.equals compares column names, affinities, nullability, key positions, foreign
        // keys and indices. A column added or retyped by a hand-written migration shows up here as
        // a mismatch.
        if (!_infoExamProject.equals(_existingExamProject)) {
          return new RoomOpenHelper.ValidationResult(false, "exam_project(com.ixsario.exam.db.bean.ExamProjectBean).\n"
                  + " Expected:\n" + _infoExamProject + "\n"
                  + " Found:\n" + _existingExamProject);
        }
        // Same check for exam_subject: id is the sole key, and examProjectId is NOT NULL but
        // outside the key.
        final HashMap<String, TableInfo.Column> _columnsExamSubject = new HashMap<String, TableInfo.Column>(3);
        _columnsExamSubject.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamSubject.put("examProjectId", new TableInfo.Column("examProjectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamSubject.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExamSubject = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExamSubject = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExamSubject = new TableInfo("exam_subject", _columnsExamSubject, _foreignKeysExamSubject, _indicesExamSubject);
        final TableInfo _existingExamSubject = TableInfo.read(_db, "exam_subject");
        if (!_infoExamSubject.equals(_existingExamSubject)) {
          return new RoomOpenHelper.ValidationResult(false, "exam_subject(com.ixsario.exam.db.bean.ExamSubjectBean).\n"
                  + " Expected:\n" + _infoExamSubject + "\n"
                  + " Found:\n" + _existingExamSubject);
        }
        // Same shape as exam_subject, applied to exam_venue.
        final HashMap<String, TableInfo.Column> _columnsExamVenue = new HashMap<String, TableInfo.Column>(3);
        _columnsExamVenue.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamVenue.put("examProjectId", new TableInfo.Column("examProjectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamVenue.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExamVenue = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExamVenue = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExamVenue = new TableInfo("exam_venue", _columnsExamVenue, _foreignKeysExamVenue, _indicesExamVenue);
        final TableInfo _existingExamVenue = TableInfo.read(_db, "exam_venue");
        if (!_infoExamVenue.equals(_existingExamVenue)) {
          return new RoomOpenHelper.ValidationResult(false, "exam_venue(com.ixsario.exam.db.bean.ExamVenueBean).\n"
                  + " Expected:\n" + _infoExamVenue + "\n"
                  + " Found:\n" + _existingExamVenue);
        }
        // For exam_room, only code may be null. The three id references beside the key are NOT
        // NULL integers.
        final HashMap<String, TableInfo.Column> _columnsExamRoom = new HashMap<String, TableInfo.Column>(5);
        _columnsExamRoom.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamRoom.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamRoom.put("examProjectId", new TableInfo.Column("examProjectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamRoom.put("examVenueId", new TableInfo.Column("examVenueId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamRoom.put("examZoneId", new TableInfo.Column("examZoneId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExamRoom = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExamRoom = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExamRoom = new TableInfo("exam_room", _columnsExamRoom, _foreignKeysExamRoom, _indicesExamRoom);
        final TableInfo _existingExamRoom = TableInfo.read(_db, "exam_room");
        if (!_infoExamRoom.equals(_existingExamRoom)) {
          return new RoomOpenHelper.ValidationResult(false, "exam_room(com.ixsario.exam.db.bean.ExamRoomBean).\n"
                  + " Expected:\n" + _infoExamRoom + "\n"
                  + " Found:\n" + _existingExamRoom);
        }
        // Expected exam_ticket shape with 26 columns, matching the CREATE statement above. Map
        // order carries no meaning, so id can sit among the other columns as long as its key
        // position is 1.
        final HashMap<String, TableInfo.Column> _columnsExamTicket = new HashMap<String, TableInfo.Column>(26);
        _columnsExamTicket.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamTicket.put("examDate", new TableInfo.Column("examDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamTicket.put("examProjectId", new TableInfo.Column("examProjectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamTicket.put("examProjectName", new TableInfo.Column("examProjectName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamTicket.put("examRoomCheckState", new TableInfo.Column("examRoomCheckState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamTicket.put("examRoomCode", new TableInfo.Column("examRoomCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamTicket.put("examRoomId", new TableInfo.Column("examRoomId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamTicket.put("examSubjectId", new TableInfo.Column("examSubjectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamTicket.put("examTicketNo", new TableInfo.Column("examTicketNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamTicket.put("examVenueAddress", new TableInfo.Column("examVenueAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamTicket.put("examVenueCheckState", new TableInfo.Column("examVenueCheckState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamTicket.put("examVenueCode", new TableInfo.Column("examVenueCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamTicket.put("examVenueId", new TableInfo.Column("examVenueId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamTicket.put("examVenueName", new TableInfo.Column("examVenueName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamTicket.put("examZoneId", new TableInfo.Column("examZoneId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamTicket.put("examZoneName", new TableInfo.Column("examZoneName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamTicket.put("examineeId", new TableInfo.Column("examineeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamTicket.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamTicket.put("idCardImage", new TableInfo.Column("idCardImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamTicket.put("idCardNo", new TableInfo.Column("idCardNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamTicket.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamTicket.put("seatNo", new TableInfo.Column("seatNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamTicket.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamTicket.put("subjectCode", new TableInfo.Column("subjectCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamTicket.put("subjectName", new TableInfo.Column("subjectName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamTicket.put("isDown", new TableInfo.Column("isDown", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExamTicket = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExamTicket = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExamTicket = new TableInfo("exam_ticket", _columnsExamTicket, _foreignKeysExamTicket, _indicesExamTicket);
        final TableInfo _existingExamTicket = TableInfo.read(_db, "exam_ticket");
        if (!_infoExamTicket.equals(_existingExamTicket)) {
          return new RoomOpenHelper.ValidationResult(false, "exam_ticket(com.ixsario.exam.db.bean.ExamTicketBean).\n"
                  + " Expected:\n" + _infoExamTicket + "\n"
                  + " Found:\n" + _existingExamTicket);
        }
        // sign_in is expected to have 12 columns. Only checkTime and staffId may be null.
        final HashMap<String, TableInfo.Column> _columnsSignIn = new HashMap<String, TableInfo.Column>(12);
        _columnsSignIn.put("checkState", new TableInfo.Column("checkState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignIn.put("checkTime", new TableInfo.Column("checkTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignIn.put("examProjectId", new TableInfo.Column("examProjectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignIn.put("examRoomId", new TableInfo.Column("examRoomId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignIn.put("examSubjectId", new TableInfo.Column("examSubjectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignIn.put("examVenueId", new TableInfo.Column("examVenueId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignIn.put("examZoneId", new TableInfo.Column("examZoneId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignIn.put("examineeId", new TableInfo.Column("examineeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id here has key position 0: it is required but is not part of the key.
        _columnsSignIn.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignIn.put("staffId", new TableInfo.Column("staffId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // singId is key position 1, matching its INTEGER PRIMARY KEY AUTOINCREMENT declaration
        // above.
        _columnsSignIn.put("singId", new TableInfo.Column("singId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignIn.put("signType", new TableInfo.Column("signType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSignIn = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSignIn = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSignIn = new TableInfo("sign_in", _columnsSignIn, _foreignKeysSignIn, _indicesSignIn);
        final TableInfo _existingSignIn = TableInfo.read(_db, "sign_in");
        if (!_infoSignIn.equals(_existingSignIn)) {
          return new RoomOpenHelper.ValidationResult(false, "sign_in(com.ixsario.exam.db.bean.SignInBean).\n"
                  + " Expected:\n" + _infoSignIn + "\n"
                  + " Found:\n" + _existingSignIn);
        }
        // last_time holds two NOT NULL integer columns, with id as the key.
        final HashMap<String, TableInfo.Column> _columnsLastTime = new HashMap<String, TableInfo.Column>(2);
        _columnsLastTime.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastTime.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLastTime = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLastTime = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLastTime = new TableInfo("last_time", _columnsLastTime, _foreignKeysLastTime, _indicesLastTime);
        final TableInfo _existingLastTime = TableInfo.read(_db, "last_time");
        if (!_infoLastTime.equals(_existingLastTime)) {
          return new RoomOpenHelper.ValidationResult(false, "last_time(com.ixsario.exam.db.bean.LastTimeBean).\n"
                  + " Expected:\n" + _infoLastTime + "\n"
                  + " Found:\n" + _existingLastTime);
        }
        // For config, four INTEGER columns are NOT NULL, while headPhoto and offlineCacheTime are
        // nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsConfig = new HashMap<String, TableInfo.Column>(7);
        _columnsConfig.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfig.put("chiefExaminerSignInSwitch", new TableInfo.Column("chiefExaminerSignInSwitch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfig.put("faceRecognitionSwitch", new TableInfo.Column("faceRecognitionSwitch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfig.put("headPhoto", new TableInfo.Column("headPhoto", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfig.put("invigilationSignInSwitch", new TableInfo.Column("invigilationSignInSwitch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfig.put("offlineCacheTime", new TableInfo.Column("offlineCacheTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfig.put("signInLocationSwitch", new TableInfo.Column("signInLocationSwitch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConfig = new TableInfo("config", _columnsConfig, _foreignKeysConfig, _indicesConfig);
        final TableInfo _existingConfig = TableInfo.read(_db, "config");
        if (!_infoConfig.equals(_existingConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "config(com.ixsario.exam.db.bean.ConfigBean).\n"
                  + " Expected:\n" + _infoConfig + "\n"
                  + " Found:\n" + _existingConfig);
        }
        // upload_log expects id as key position 1. The other four TEXT columns may hold null.
        final HashMap<String, TableInfo.Column> _columnsUploadLog = new HashMap<String, TableInfo.Column>(5);
        _columnsUploadLog.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadLog.put("staffId", new TableInfo.Column("staffId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadLog.put("actionTime", new TableInfo.Column("actionTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadLog.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadLog.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUploadLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUploadLog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUploadLog = new TableInfo("upload_log", _columnsUploadLog, _foreignKeysUploadLog, _indicesUploadLog);
        final TableInfo _existingUploadLog = TableInfo.read(_db, "upload_log");
        if (!_infoUploadLog.equals(_existingUploadLog)) {
          return new RoomOpenHelper.ValidationResult(false, "upload_log(com.ixsario.exam.db.bean.UploadLogBean).\n"
                  + " Expected:\n" + _infoUploadLog + "\n"
                  + " Found:\n" + _existingUploadLog);
        }
        // new_time has the same two-column shape as last_time but is checked as a separate table.
        final HashMap<String, TableInfo.Column> _columnsNewTime = new HashMap<String, TableInfo.Column>(2);
        _columnsNewTime.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewTime.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewTime = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewTime = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewTime = new TableInfo("new_time", _columnsNewTime, _foreignKeysNewTime, _indicesNewTime);
        final TableInfo _existingNewTime = TableInfo.read(_db, "new_time");
        if (!_infoNewTime.equals(_existingNewTime)) {
          return new RoomOpenHelper.ValidationResult(false, "new_time(com.ixsario.exam.db.bean.NewTimeBean).\n"
                  + " Expected:\n" + _infoNewTime + "\n"
                  + " Found:\n" + _existingNewTime);
        }
        // This point is reached only when all ten tables passed. A null message marks success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d12729f4ffe8bacdeb88f01193e9dc60", "058d984168bdb79c27151c9461e9dbe9");
    // configuration.name is the database file name, or null for an in-memory database. The
    // callback built above is what runs create, migrate, validate and open on that file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder's configuration, so a factory swapped in there decides
    // how the file is actually opened.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views are declared, so both maps stay empty. The ten names after
    // them are the tables whose changes can be observed, and a table missing from this list would
    // never notify observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "exam_project","exam_subject","exam_venue","exam_room","exam_ticket","sign_in","last_time","config","upload_log","new_time");
  }

  @Override
  public void clearAllTables() {
    // This throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is started through RoomDatabase rather than on _db directly, so Room's own
      // transaction handling, including its main-thread check and tracker sync, applies.
      super.beginTransaction();
      // The deletes can run in any order because the schema declares no foreign keys between these
      // tables.
      _db.execSQL("DELETE FROM `exam_project`");
      _db.execSQL("DELETE FROM `exam_subject`");
      _db.execSQL("DELETE FROM `exam_venue`");
      _db.execSQL("DELETE FROM `exam_room`");
      _db.execSQL("DELETE FROM `exam_ticket`");
      _db.execSQL("DELETE FROM `sign_in`");
      _db.execSQL("DELETE FROM `last_time`");
      _db.execSQL("DELETE FROM `config`");
      _db.execSQL("DELETE FROM `upload_log`");
      _db.execSQL("DELETE FROM `new_time`");
      // If any DELETE throws, this line is skipped and endTransaction rolls everything back, so no
      // table is left half cleared.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint copies logged pages into the main file before VACUUM rebuilds it.
      // The returned cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller had an outer transaction open,
      // endTransaction above did not finish it, so the vacuum is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ExamProjectDao.class, ExamProjectDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ExamSubjectDao.class, ExamSubjectDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ExamVenueDao.class, ExamVenueDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ExamRoomDao.class, ExamRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ExamTicketDao.class, ExamTicketDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SignInDao.class, SignInDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LastTimeDao.class, LastTimeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConfigDao.class, ConfigDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UploadLogDao.class, UploadLogDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NewTimeDao.class, NewTimeDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // There are no auto-migrations. Moving an older file to version 2 relies on whatever Migration
    // objects or destructive fallback the builder was given.
    return Arrays.asList();
  }

  @Override
  public ExamProjectDao examProjectDao() {
    if (_examProjectDao != null) {
      return _examProjectDao;
    } else {
      // The lock is this database object, shared by all ten accessors, so first-time construction
      // of any DAO serializes with the others.
      synchronized(this) {
        // The second check matters because two threads can both see null above. Only the first one
        // into the lock builds the DAO, and the second returns that same object.
        if(_examProjectDao == null) {
          // The DAO gets this database, so its queries and transactions run on the open helper and
          // invalidation tracker set up above.
          _examProjectDao = new ExamProjectDao_Impl(this);
        }
        return _examProjectDao;
      }
    }
  }

  @Override
  public ExamSubjectDao examSubjectDao() {
    if (_examSubjectDao != null) {
      return _examSubjectDao;
    } else {
      synchronized(this) {
        if(_examSubjectDao == null) {
          _examSubjectDao = new ExamSubjectDao_Impl(this);
        }
        return _examSubjectDao;
      }
    }
  }

  @Override
  public ExamVenueDao examVenueDao() {
    if (_examVenueDao != null) {
      return _examVenueDao;
    } else {
      synchronized(this) {
        if(_examVenueDao == null) {
          _examVenueDao = new ExamVenueDao_Impl(this);
        }
        return _examVenueDao;
      }
    }
  }

  @Override
  public ExamRoomDao examRoomDao() {
    if (_examRoomDao != null) {
      return _examRoomDao;
    } else {
      synchronized(this) {
        if(_examRoomDao == null) {
          _examRoomDao = new ExamRoomDao_Impl(this);
        }
        return _examRoomDao;
      }
    }
  }

  @Override
  public ExamTicketDao examTicketDao() {
    if (_examTicketDao != null) {
      return _examTicketDao;
    } else {
      synchronized(this) {
        if(_examTicketDao == null) {
          _examTicketDao = new ExamTicketDao_Impl(this);
        }
        return _examTicketDao;
      }
    }
  }

  @Override
  public SignInDao signInDao() {
    if (_signInDao != null) {
      return _signInDao;
    } else {
      synchronized(this) {
        if(_signInDao == null) {
          _signInDao = new SignInDao_Impl(this);
        }
        return _signInDao;
      }
    }
  }

  @Override
  public LastTimeDao lastTimeDao() {
    if (_lastTimeDao != null) {
      return _lastTimeDao;
    } else {
      synchronized(this) {
        if(_lastTimeDao == null) {
          _lastTimeDao = new LastTimeDao_Impl(this);
        }
        return _lastTimeDao;
      }
    }
  }

  @Override
  public ConfigDao configDao() {
    if (_configDao != null) {
      return _configDao;
    } else {
      synchronized(this) {
        if(_configDao == null) {
          _configDao = new ConfigDao_Impl(this);
        }
        return _configDao;
      }
    }
  }

  @Override
  public UploadLogDao uploadLogDao() {
    if (_uploadLogDao != null) {
      return _uploadLogDao;
    } else {
      synchronized(this) {
        if(_uploadLogDao == null) {
          _uploadLogDao = new UploadLogDao_Impl(this);
        }
        return _uploadLogDao;
      }
    }
  }

  @Override
  public NewTimeDao newTimeDao() {
    if (_newTimeDao != null) {
      return _newTimeDao;
    } else {
      synchronized(this) {
        if(_newTimeDao == null) {
          _newTimeDao = new NewTimeDao_Impl(this);
        }
        return _newTimeDao;
      }
    }
  }
}
