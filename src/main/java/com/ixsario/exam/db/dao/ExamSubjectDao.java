/*
 * Declares the Room data access methods for the exam_subject table, each tied to its SQL through
 * annotations. Inserts and updates use ABORT, so a constraint conflict throws instead of replacing
 * or skipping the row. Deletes and updates return how many rows changed. The reads return every
 * row with the highest id first, a single row by id, or the rows of one examProjectId.
 */
package com.ixsario.exam.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.ixsario.exam.db.bean.ExamSubjectBean;

import java.util.List;

/**
 * ExamSubjectDao_Impl supplies the bodies for these methods; its SQL and bind order must stay in
 * step with the queries declared here.
 */
@Dao
public interface ExamSubjectDao{

    /**
     * 插入单条数据
     * @param bean
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertDataOne(ExamSubjectBean bean);

    /**
     * 插入多条数据
     * @param beans
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertDataS(ExamSubjectBean... beans);

    /**
     * 插入数据
     * @param list
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertAll(List<ExamSubjectBean> list);

    // 删除多条数据
    @Delete
    public int deleteDataS(ExamSubjectBean... beans);

    // 修改数据
    @Update(onConflict = OnConflictStrategy.ABORT)
    public int updateData(ExamSubjectBean... beans);

    /**
     * 删除表里全部数据
     */
    @Query("delete from exam_subject")
    void deleteTableData();


    /**
     * 获取全部数据
     * @return
     */
    @Query("select * from exam_subject order by id desc")
    List<ExamSubjectBean> getExamSubjects();

    /**
     * ID获取一个数据
     * @return
     */
    @Query("select * from exam_subject where id =?")
    ExamSubjectBean getExamSubject(Integer id);

    /**
     * 根据认证获取
     * @param examProjectId
     * @return
     */
    @Query("select * from exam_subject where examProjectId =?")
    List<ExamSubjectBean> getExamSubjectsByExamProjectId(int examProjectId);

}
