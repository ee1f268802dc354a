/*
 * Room DAO contract for new_time: one insert that replaces a row with the same id, and a lookup by
 * id that yields null when no row matches.
 */
package com.ixsario.exam.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ixsario.exam.db.bean.NewTimeBean;

@Dao
public interface NewTimeDao {

    /**
     * 保存（同id覆盖）
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDataOne(NewTimeBean bean);

    @Query("select * from new_time where id =:id")
    NewTimeBean getNewTime(Integer id);
}
