/*
 * Holds one sign-in record: its check state and time, the project, subject, zone, venue and room
 * it belongs to, the examinee id, a sign-in type and a staff id kept as a string. The constructor
 * sets everything except singId, which stays 0 until setSingId is called. Every other accessor
 * reads or replaces one field without validation.
 */
package com.ixsario.exam.db.bean;

public class SignInBean {
    /**
     * Separate from id: the constructor never assigns it, so it reads 0 on every new instance
     * until setSingId is called.
     */
    private int singId;
    private int checkState;
    /**
     * Check time is kept as an unparsed string, so its format is whatever the caller supplied.
     */
    private String checkTime;
    //监考考试项目ID
    private int examProjectId;
    //监考考试考场ID
    private int examRoomId;
    //监考考试科目ID
    private int examSubjectId;
    //监考考试场地ID
    private int examVenueId;
    //监考考区ID
    private int examZoneId;
    //考试考生id
    private int examineeId;
    /**
     * Set by the constructor, unlike singId; the two ids are independent fields and neither is
     * derived from the other.
     */
    private int id;
    //签到类别
    private int signType;
    /**
     * Staff id is the only id held as a string; the other ids here are ints.
     */
    private String staffId;



    /**
     * Parameter order differs from field order: checkState, then staffId, then checkTime come
     * first, then the int ids, with id and signType last. Seven ints sit in a row, so a swap
     * compiles without error; callers must follow this exact order.
     */
    public SignInBean(int checkState, String staffId, String checkTime,
            int examProjectId, int examRoomId, int examSubjectId, int examVenueId,
            int examZoneId, int examineeId, int id, int signType) {
        this.checkState = checkState;
        this.checkTime = checkTime;
        this.examProjectId = examProjectId;
        this.examRoomId = examRoomId;
        this.examSubjectId = examSubjectId;
        this.examVenueId = examVenueId;
        this.examZoneId = examZoneId;
        this.examineeId = examineeId;
        this.id = id;
        this.signType = signType;
        this.staffId = staffId;
    }

    /**
     * Returns 0 unless setSingId has been called.
     */
    public int getSingId() {
        return this.singId;
    }

    /**
     * Sole way to give singId a value, since the constructor leaves it at the int default.
     */
    public void setSingId(int singId) {
        this.singId = singId;
    }

    public int getCheckState() {
        return this.checkState;
    }

    public void setCheckState(int checkState) {
        this.checkState = checkState;
    }

    public String getCheckTime() {
        return this.checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public int getExamProjectId() {
        return this.examProjectId;
    }

    public void setExamProjectId(int examProjectId) {
        this.examProjectId = examProjectId;
    }

    public int getExamRoomId() {
        return this.examRoomId;
    }

    public void setExamRoomId(int examRoomId) {
        this.examRoomId = examRoomId;
    }

    public int getExamSubjectId() {
        return this.examSubjectId;
    }

    public void setExamSubjectId(int examSubjectId) {
        this.examSubjectId = examSubjectId;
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

    public int getExamineeId() {
        return this.examineeId;
    }

    public void setExamineeId(int examineeId) {
        this.examineeId = examineeId;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSignType() {
        return this.signType;
    }

    public void setSignType(int signType) {
        this.signType = signType;
    }

    public String getStaffId() {
        return this.staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

}
