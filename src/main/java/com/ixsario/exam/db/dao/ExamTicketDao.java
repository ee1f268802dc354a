package com.ixsario.exam.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.ixsario.exam.db.bean.ExamTicketBean;

import java.util.List;

/**
 * Room DAO for exam_ticket. With ABORT, inserting an id that already exists throws and rolls back
 * the whole call. A null argument to getExamTicket or getExamTicketsByIsDown is compared with "=
 * NULL", which is never true, so no row is returned.
 */
@Dao
public interface ExamTicketDao{

    /**
     * 插入单条数据
     * @param bean
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertDataOne(ExamTicketBean bean);

    /**
     * 插入多条数据
     * @param beans
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertDataS(ExamTicketBean... beans);

    /**
     * 插入数据
     * @param list
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertAll(List<ExamTicketBean> list);

    // 删除多条数据
    @Delete
    public int deleteDataS(ExamTicketBean... beans);

    // 修改数据
    @Update(onConflict = OnConflictStrategy.ABORT)
    public int updateData(ExamTicketBean... beans);

    /**
     * 删除表里全部数据
     */
    @Query("delete from exam_ticket")
    void deleteTableData();


    /**
     * 获取全部数据
     * @return
     */
    @Query("select * from exam_ticket order by id desc")
    List<ExamTicketBean> getExamTickets();

    /**
     * ID获取一个数据
     * @return
     */
    @Query("select * from exam_ticket where id =?")
    ExamTicketBean getExamTicket(Integer id);

    /**
     * 根据isDown获取
     * @param isDown
     * @return
     */
    @Query("select * from exam_ticket where isDown =?")
    List<ExamTicketBean> getExamTicketsByIsDown(Integer isDown);

    /**
     * All four values must match exactly, and a null in any of them yields an empty list. The ?
     * placeholders bind in parameter order: examProjectId, examSubjectId, examVenueId, examRoomId.
     */
    @Query("select * from exam_ticket where examProjectId =? and examSubjectId =? and examVenueId =? and examRoomId =?")
    List<ExamTicketBean> getExamTicketsByParam(String examProjectId,String examSubjectId,String examVenueId,String examRoomId);


    // 根据examProjectId获取考生列表
    @Query("SELECT * FROM exam_ticket WHERE examProjectId = :examProjectId")
    List<ExamTicketBean> getExamTicketsByExamProjectId(int examProjectId);


}
