/*
 * Room DAO contract for sign_in: the inserts abort on a conflicting key, deleteDataS returns the
 * number of rows removed, and the queries return whole rows, either all rows or those of one
 * staffId.
 */
package com.ixsario.exam.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ixsario.exam.db.bean.SignInBean;

import java.util.List;

@Dao
public interface SignInDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertDataOne(SignInBean bean);

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertDataS(SignInBean... bean);

    @Delete
    int deleteDataS(SignInBean... bean);

    @Query("delete from sign_in")
    void deleteTableData();

    /**
     * Deletes by id without needing a bean, and returns no count.
     */
    @Query("delete from sign_in where id =:id")
    void deleteTableDataById(int id);

    @Query("select * from sign_in")
    List<SignInBean> getSignInBeans();

    @Query("select * from sign_in where staffId =:staffId")
    List<SignInBean> getSignInBeansByStaffId(String staffId);
}
