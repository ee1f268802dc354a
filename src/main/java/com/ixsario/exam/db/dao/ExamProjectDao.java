/*
 * Room data access contract for the exam_project table: abort-on-conflict inserts from one bean,
 * varargs or a list, delete and update by bean, a full wipe, and id-ordered and single-id reads.
 */
package com.ixsario.exam.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.ixsario.exam.db.bean.ExamProjectBean;

import java.util.List;

@Dao
public interface ExamProjectDao {
    /**
     * 新插入
     *
     * @param bean
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertDataOne(ExamProjectBean bean);

    /**
     * 插入
     *
     * @param beans
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertDataS(ExamProjectBean... beans);

    /**
     * 插入
     *
     * @param beans
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertAll(List<ExamProjectBean> beans);

    /**
     * Rows are matched by the entity's primary key; returns how many rows were removed, 0 if none
     * matched.
     */
    @Delete()
    int deleteDataS(ExamProjectBean... beans);

    /**
     * Returns the number of rows changed; a bean with no matching row is skipped and adds 0.
     */
    @Update()
    int updateData(ExamProjectBean... beans);

    @Query("delete from exam_project")
    void deleteTableData();


    /**
     *查询所有
     * @return
     */
    @Query("select * from exam_project order by id desc")
    List<ExamProjectBean> getExamProjects();

    /**
     *查询一个
     * @return
     */
    @Query("select * from exam_project where id =:numb")
    ExamProjectBean getExamProject(Integer numb);
}
