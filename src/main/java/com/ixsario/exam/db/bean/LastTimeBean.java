/*
 * Holds an id and a long timestamp, both fixed at construction; LastTimeDao writes it to
 * last_time, and a repeated id replaces the earlier row.
 */
package com.ixsario.exam.db.bean;

/**
 * 本地离线数据的更新时间（lastTime.json）
 */
public class LastTimeBean {
    private int id;
    private long timestamp;

    public LastTimeBean(int id, long timestamp) {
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
