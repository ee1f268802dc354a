/*
 * Read-only profile of a staff member: identity, contact details, exam zone and unit, job, chosen
 * venues, bank details, photo, and account and audit state. There are no setters or constructor,
 * so every value comes from whatever fills the fields, and an unfilled int reads as 0. For
 * auditState, 0 is the first pending stage.
 */
package com.ixsario.exam.entity.bean;

/**
 * 工作人员信息
 */
public class TeacherBean {
    private int id;
    private String name;
    private String idCardNo;
    //1 男，2 女
    private int sex;
    private String phone;
    /**
     * The zone's id and its display name are stored side by side, and unitId pairs with
     * examUnitName in the same way.
     */
    private int examZoneId;
    private String examZoneName;
    private int unitId;
    private String examUnitName;
    private String job;
    //意向考点，以"、"分隔
    private String examVenueNames;
    private String bankName;
    private String bankNo;
    private String passportPhoto;
    //1 账号冻结
    private int status;
    //0 待初审，1 初审不通过，2 待复审，3 复审不通过，4 审核通过
    private int auditState;
    private String auditReason;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public int getSex() {
        return sex;
    }

    public String getPhone() {
        return phone;
    }

    public int getExamZoneId() {
        return examZoneId;
    }

    public String getExamZoneName() {
        return examZoneName;
    }

    public int getUnitId() {
        return unitId;
    }

    public String getExamUnitName() {
        return examUnitName;
    }

    public String getJob() {
        return job;
    }

    public String getExamVenueNames() {
        // Returned unsplit; a list of single venues needs splitting on the separator named in the
        // field comment.
        return examVenueNames;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankNo() {
        return bankNo;
    }

    public String getPassportPhoto() {
        return passportPhoto;
    }

    public int getStatus() {
        return status;
    }

    public int getAuditState() {
        return auditState;
    }

    public String getAuditReason() {
        return auditReason;
    }
}
