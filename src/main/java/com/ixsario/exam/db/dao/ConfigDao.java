/*
 * Room data access contract for the config table: abort-on-conflict inserts, a full wipe, a lookup
 * by id and a listing by id descending.
 */
package com.ixsario.exam.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ixsario.exam.db.bean.ConfigBean;

import java.util.List;

@Dao
public interface ConfigDao {

    /**
     * 插入
     * @param bean
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertDataOne(ConfigBean bean);

    /**
     *插入
     * @param bean
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertDataS(ConfigBean... bean);

    @Query("delete from config")
    void deleteTableData();


    /**
     * Yields null when no row matches, including for a null id, since id = NULL is never true in
     * SQL.
     */
    @Query("select * from config where id =:id")
    ConfigBean getConfigBean(Integer id);

    /**
     *查询所有
     * @return
     */
    @Query("select * from config order by id desc")
    List<ConfigBean> getConfigBeans();

}
