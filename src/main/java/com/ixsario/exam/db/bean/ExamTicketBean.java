/*
 * Holds one examinee's admission-ticket record: timing, the project, subject, zone, venue and room
 * it belongs to, the examinee's identity details and seat, and two separate sign-in states, one at
 * the venue and one in the room. The constructor fills every field but isDown, which starts at 0
 * and changes only through its setter. Dates and times are kept as unparsed strings and the check
 * states as raw ints, so any comparison or meaning is left to the calling code. Every accessor
 * reads or replaces one field without validation.
 */
package com.ixsario.exam.db.bean;

public class ExamTicketBean {
    //考试结束时间
    private String endTime;
    //考试日期
    private String examDate;
    //考试项目id
    private int examProjectId;
    //考试项目名称
    private String examProjectName;
    //考生所在考场签到状态
    private int examRoomCheckState;
    //考场代码
    private String examRoomCode;
    //考场id
    private int examRoomId;
    //考试科目ID
    private int examSubjectId;
    //准考证号码
    private String examTicketNo;
    //考试场地地址
    private String examVenueAddress;
    //考生场地签到状态
    private int examVenueCheckState;
    //考试场地代码
    private String examVenueCode;
    //考试场地id
    private int examVenueId;
    //考试场地名称
    private String examVenueName;
    //考场所在区id
    private int examZoneId;
    //考生所在的考区名称
    private String examZoneName;
    //考生id
    private int examineeId;
    /**
     * Record id of the ticket itself, distinct from examineeId, which identifies the person; both
     * are set by the constructor.
     */
    private int id;
    //考生照片地址
    private String idCardImage;
    //证件号
    private String idCardNo;
    //考生姓名
    private String name;
    //考位号
    private String seatNo;
    //开始时间
    private String startTime;
    //考试科目代码
    private String subjectCode;
    //考试科目名称
    private String subjectName;
    /**
     * Not a constructor parameter, so every newly built ticket reads 0 here until setIsDown is
     * called; for example, after setIsDown(1) the getter returns 1 and no other field changes.
     */
    private int isDown = 0;

    /**
     * Parameters follow the field declaration order, not a grouping by meaning. Many neighbours
     * share a type, for example examRoomId and examSubjectId, or examineeId and id, so a swap
     * compiles silently; callers must match this order exactly. isDown is the one field left out.
     */
    public ExamTicketBean(String endTime, String examDate, int examProjectId, String examProjectName,
            int examRoomCheckState, String examRoomCode, int examRoomId, int examSubjectId,
            String examTicketNo, String examVenueAddress, int examVenueCheckState, String examVenueCode,
            int examVenueId, String examVenueName, int examZoneId, String examZoneName, int examineeId, int id,
            String idCardImage, String idCardNo, String name, String seatNo, String startTime, String subjectCode,
            String subjectName) {
        this.endTime = endTime;
        this.examDate = examDate;
        this.examProjectId = examProjectId;
        this.examProjectName = examProjectName;
        this.examRoomCheckState = examRoomCheckState;
        this.examRoomCode = examRoomCode;
        this.examRoomId = examRoomId;
        this.examSubjectId = examSubjectId;
        this.examTicketNo = examTicketNo;
        this.examVenueAddress = examVenueAddress;
        this.examVenueCheckState = examVenueCheckState;
        this.examVenueCode = examVenueCode;
        this.examVenueId = examVenueId;
        this.examVenueName = examVenueName;
        this.examZoneId = examZoneId;
        this.examZoneName = examZoneName;
        this.examineeId = examineeId;
        this.id = id;
        this.idCardImage = idCardImage;
        this.idCardNo = idCardNo;
        this.name = name;
        this.seatNo = seatNo;
        this.startTime = startTime;
        this.subjectCode = subjectCode;
        this.subjectName = subjectName;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getExamDate() {
        return this.examDate;
    }

    public void setExamDate(String examDate) {
        this.examDate = examDate;
    }

    public int getExamProjectId() {
        return this.examProjectId;
    }

    public void setExamProjectId(int examProjectId) {
        this.examProjectId = examProjectId;
    }

    public String getExamProjectName() {
        return this.examProjectName;
    }

    public void setExamProjectName(String examProjectName) {
        this.examProjectName = examProjectName;
    }

    /**
     * Room check state is stored apart from the venue check state; updating one never touches the
     * other.
     */
    public int getExamRoomCheckState() {
        return this.examRoomCheckState;
    }

    public void setExamRoomCheckState(int examRoomCheckState) {
        this.examRoomCheckState = examRoomCheckState;
    }

    public String getExamRoomCode() {
        return this.examRoomCode;
    }

    public void setExamRoomCode(String examRoomCode) {
        this.examRoomCode = examRoomCode;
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

    public String getExamTicketNo() {
        return this.examTicketNo;
    }

    public void setExamTicketNo(String examTicketNo) {
        this.examTicketNo = examTicketNo;
    }

    public String getExamVenueAddress() {
        return this.examVenueAddress;
    }

    public void setExamVenueAddress(String examVenueAddress) {
        this.examVenueAddress = examVenueAddress;
    }

    /**
     * Venue check state; independent of examRoomCheckState, so both must be set when both have
     * changed.
     */
    public int getExamVenueCheckState() {
        return this.examVenueCheckState;
    }

    public void setExamVenueCheckState(int examVenueCheckState) {
        this.examVenueCheckState = examVenueCheckState;
    }

    public String getExamVenueCode() {
        return this.examVenueCode;
    }

    public void setExamVenueCode(String examVenueCode) {
        this.examVenueCode = examVenueCode;
    }

    public int getExamVenueId() {
        return this.examVenueId;
    }

    public void setExamVenueId(int examVenueId) {
        this.examVenueId = examVenueId;
    }

    public String getExamVenueName() {
        return this.examVenueName;
    }

    public void setExamVenueName(String examVenueName) {
        this.examVenueName = examVenueName;
    }

    public int getExamZoneId() {
        return this.examZoneId;
    }

    public void setExamZoneId(int examZoneId) {
        this.examZoneId = examZoneId;
    }

    public String getExamZoneName() {
        return this.examZoneName;
    }

    public void setExamZoneName(String examZoneName) {
        this.examZoneName = examZoneName;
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

    /**
     * Returns the stored image location as given; no file access or checking happens here.
     */
    public String getIdCardImage() {
        return this.idCardImage;
    }

    public void setIdCardImage(String idCardImage) {
        this.idCardImage = idCardImage;
    }

    public String getIdCardNo() {
        return this.idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSeatNo() {
        return this.seatNo;
    }

    public void setSeatNo(String seatNo) {
        this.seatNo = seatNo;
    }

    /**
     * Start time is a raw string, as are endTime and examDate, so ordering or comparing them
     * depends on the format the caller supplied.
     */
    public String getStartTime() {
        return this.startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getSubjectCode() {
        return this.subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public String getSubjectName() {
        return this.subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    /**
     * Returns 0 unless setIsDown has run, because the constructor never assigns this field.
     */
    public int getIsDown() {
        return this.isDown;
    }

    /**
     * Sole way to change isDown after construction; any int is accepted.
     */
    public void setIsDown(int isDown) {
        this.isDown = isDown;
    }
}
