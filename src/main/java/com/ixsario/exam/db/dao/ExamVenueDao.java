/*
 * Declares the Room data access methods for the exam_venue table through annotations. Inserts and
 * updates use ABORT, so a constraint conflict throws. Delete and update report how many rows
 * changed, and deleteTableData empties the table. The reads return all venues with the highest id
 * first, one venue by id, or the venues of one examProjectId.
 */
package com.ixsario.exam.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.ixsario.exam.db.bean.ExamVenueBean;

import java.util.List;

@Dao
public interface ExamVenueDao{

    /**
     * 插入单条数据
     * @param bean
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertDataOne(ExamVenueBean bean);

    /**
     * 插入多条数据
     * @param beans
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertDataS(ExamVenueBean... beans);

    /**
     * 插入数据
     * @param list
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertAll(List<ExamVenueBean> list);

    // 删除多条数据
    @Delete
    public int deleteDataS(ExamVenueBean... beans);

    // 修改数据
    @Update(onConflict = OnConflictStrategy.ABORT)
    public int updateData(ExamVenueBean... beans);

    /**
     * 删除表里全部数据
     */
    @Query("delete from exam_venue")
    void deleteTableData();


    /**
     * 获取全部数据
     * @return
     */
    @Query("select * from exam_venue order by id desc")
    List<ExamVenueBean> getExamVenues();

    /**
     * ID获取一个数据
     * @return
     */
    @Query("select * from exam_venue where id =?")
    ExamVenueBean getExamVenue(Integer id);

    /**
     * 根据认证获取
     * @param examProjectId
     * @return
     */
    @Query("select * from exam_venue where examProjectId =?")
    List<ExamVenueBean> getExamVenuesByExamProjectId(int examProjectId);

}
