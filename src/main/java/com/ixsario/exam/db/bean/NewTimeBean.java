/*
 * Holds an id and a long timestamp, both fixed at construction; NewTimeDao writes it to new_time,
 * and a repeated id replaces the earlier row.
 */
package com.ixsario.exam.db.bean;

/**
 * 后台离线数据的最新更新时间（cache-data/getLastTime）
 */
public class NewTimeBean {
    private int id;
    private long timestamp;

    public NewTimeBean(int id, long timestamp) {
        this.id = id;
        this.timestamp = timestamp;
    }

    public int getId() {
        return this.id;
    }

    public long getTimestamp() {
        return this.timestamp;
    }
}
