/*
 * Result of a QR-code sign-in: a status code plus the person's name, exam, role, venue, sign place
 * and time window, all exposed through getters only. It implements Serializable, so an instance
 * can be put into an Intent extra or a Bundle and passed between screens.
 */
package com.ixsario.exam.entity.bean;

import java.io.Serializable;

/**
 * 扫码签到结果（staff/scanVenueQrCode）
 */
public class QRCodeCheckInBean implements Serializable {
    //0 成功，1 不在签到名单，2 签到异常，3 重复签到
    private int code;
    //签到时间 yyyy-MM-dd HH:mm:ss
    private String signTime;
    private String name;
    private String examProjectName;
    private String roleName;
    private String examSubjectName;
    private String examVenueName;
    private String signAddress;
    //HH:mm:ss
    private String startTime;
    private String endTime;
    /**
     * Kept apart from startTime and endTime, which the field comment gives only as times of day.
     */
    private String examDate;

    public int getCode() {
        return code;
    }

    public String getSignTime() {
        return signTime;
    }

    public String getName() {
        return name;
    }

    public String getExamProjectName() {
        return examProjectName;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getExamSubjectName() {
        return examSubjectName;
    }

    public String getExamVenueName() {
        return examVenueName;
    }

    public String getSignAddress() {
        return signAddress;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getExamDate() {
        return examDate;
    }
}
