/*
 * Plain holder for one exam room: its own id, its code, and the ids of the project, venue and zone
 * it belongs to. The all-field constructor sets everything, and the accessors read or replace
 * single values without validation.
 */
package com.ixsario.exam.db.bean;

public class ExamRoomBean {
    private int id;
    //考场代码
    private String code;
    //考试项目id
    private int examProjectId;
    //考试场地ID
    private int examVenueId;
    //考试考区id
    private int examZoneId;



    /**
     * Three ints after the code string, project, venue and zone, are positional and share a type,
     * so their order must match the field order or the room links to the wrong parent records.
     */
    public ExamRoomBean(int id, String code, int examProjectId,
            int examVenueId, int examZoneId) {
        this.id = id;
        this.code = code;
        this.examProjectId = examProjectId;
        this.examVenueId = examVenueId;
        this.examZoneId = examZoneId;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getExamProjectId() {
        return this.examProjectId;
    }

    public void setExamProjectId(int examProjectId) {
        this.examProjectId = examProjectId;
    }

    public int getExamVenueId() {
        return this.examVenueId;
    }

    public void setExamVenueId(int examVenueId) {
        this.examVenueId = examVenueId;
    }

    public int getExamZoneId() {
        return this.examZoneId;
    }

    public void setExamZoneId(int examZoneId) {
        this.examZoneId = examZoneId;
    }
}
