/*
 * Declares the Room operations on the upload_log table: insert one row aborting on conflict,
 * delete given rows, clear the table, and list rows for one staffId.
 */
package com.ixsario.exam.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ixsario.exam.db.bean.UploadLogBean;

import java.util.List;

@Dao
public interface UploadLogDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertDataOne(UploadLogBean bean);

    @Delete
    int deleteDataS(UploadLogBean... bean);

    @Query("delete from upload_log")
    void deleteTableData();

    @Query("select * from upload_log where staffId =?")
    List<UploadLogBean> getListByStaffId(String staffId);
}
