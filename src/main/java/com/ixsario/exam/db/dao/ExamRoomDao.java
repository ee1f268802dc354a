/*
 * Room data access contract for the exam_room table: abort-on-conflict inserts, delete and update
 * by bean with affected-row counts, a full wipe, lookup by id, and id-descending lists of all
 * rooms or only those of one examVenueId.
 */
package com.ixsario.exam.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.ixsario.exam.db.bean.ExamRoomBean;

import java.util.List;

@Dao
public interface ExamRoomDao {

    /**
     * 新插入
     *
     * @param bean
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertDataOne(ExamRoomBean bean);

    /**
     * 插入
     *
     * @param beans
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertDataS(ExamRoomBean... beans);

    /**
     * 插入
     *
     * @param beans
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertAll(List<ExamRoomBean> beans);

    /**
     * Matches rows by the entity's primary key and returns how many were removed.
     */
    @Delete()
    int deleteDataS(ExamRoomBean... beans);

    @Update()
    int updateData(ExamRoomBean... beans);

    @Query("delete from exam_room")
    void deleteTableData();


    /**
     * Null when no row has that id; a null id never matches.
     */
    @Query("select * from exam_room where id =:id")
    ExamRoomBean getExamRoom(Integer id);

    /**
     *查询所有
     * @return
     */
    @Query("select * from exam_room order by id desc")
    List<ExamRoomBean> getExamRooms();

    /**
     * 根据考场id查询
     * @param examVenueId
     * @return
     */
    @Query("select * from exam_room where examVenueId =:examVenueId order by id desc")
    List<ExamRoomBean> getExamRoomsByExamVenueId(int examVenueId);
}
