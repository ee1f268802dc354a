/*
 * Abstract Room database with no state of its own that exposes ten DAO getters. A concrete
 * subclass supplies each DAO instance, and all data access goes through these getters rather than
 * through DAOs built by hand.
 */
package com.ixsario.exam.db.database;

import androidx.room.RoomDatabase;

import com.ixsario.exam.db.dao.ConfigDao;
import com.ixsario.exam.db.dao.ExamProjectDao;
import com.ixsario.exam.db.dao.ExamRoomDao;
import com.ixsario.exam.db.dao.ExamSubjectDao;
import com.ixsario.exam.db.dao.ExamTicketDao;
import com.ixsario.exam.db.dao.ExamVenueDao;
import com.ixsario.exam.db.dao.LastTimeDao;
import com.ixsario.exam.db.dao.NewTimeDao;
import com.ixsario.exam.db.dao.SignInDao;
import com.ixsario.exam.db.dao.UploadLogDao;

/**
 * It is abstract, so it is never created with new; obtain an instance through Room's database
 * builder.
 */
public abstract class AppDataBase extends RoomDatabase {
    public abstract ExamProjectDao examProjectDao();
    public abstract LastTimeDao lastTimeDao();
    public abstract ConfigDao configDao();
    public abstract SignInDao signInDao();
    public abstract ExamRoomDao examRoomDao();
    public abstract ExamSubjectDao examSubjectDao();
    public abstract ExamTicketDao examTicketDao();
    public abstract ExamVenueDao examVenueDao();
    public abstract UploadLogDao uploadLogDao();
    public abstract NewTimeDao newTimeDao();
}
