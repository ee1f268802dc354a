/*
 * Record of one staff action. The constructor takes every value except id, and setId is the only
 * mutator, so the id is assigned after construction while the other fields stay as given.
 */
package com.ixsario.exam.db.bean;

/**
 * 操作日志，字段名即上传的JSON键
 */
public class UploadLogBean {
    /**
     * Stays at its default 0 until setId is called, because the constructor does not take it.
     */
    private int id;
    private String staffId;
    //操作时间
    private String actionTime;
    //操作内容
    private String content;
    //操作名称
    private String name;

    public UploadLogBean(String staffId, String actionTime, String content, String name) {
        this.staffId = staffId;
        this.actionTime = actionTime;
        this.content = content;
        this.name = name;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStaffId() {
        return this.staffId;
    }

    public String getActionTime() {
        return this.actionTime;
    }

    public String getContent() {
        return this.content;
    }

    public String getName() {
        return this.name;
    }
}
