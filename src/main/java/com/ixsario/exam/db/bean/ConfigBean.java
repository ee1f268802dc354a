/*
 * Plain holder for one set of exam configuration values: five sign-in, face-recognition and
 * location switches held as ints, plus the head-photo and offline-cache-time settings held as
 * strings. The only constructor fills every field at once, and each getter and setter afterwards
 * reads or replaces one field with no checks or conversion.
 */
package com.ixsario.exam.db.bean;

public class ConfigBean {
    private int id;
    //主考签到开关
    private int chiefExaminerSignInSwitch;
    //人脸识别开关
    private int faceRecognitionSwitch;
    //头像拍照开关
    private String headPhoto;
    //监考签到开关
    private int invigilationSignInSwitch;
    //离线缓存时间
    private String offlineCacheTime;
    //签到是否需要定位
    private int signInLocationSwitch;



    /**
     * Parameters follow the field order exactly. Several neighbours are plain ints, such as the
     * three switches after id, so a swapped argument still compiles; the caller must keep this
     * order. Nothing is validated, so null strings and any int value are stored as given.
     */
    public ConfigBean(int id, int chiefExaminerSignInSwitch,
            int faceRecognitionSwitch, String headPhoto,
            int invigilationSignInSwitch, String offlineCacheTime,
            int signInLocationSwitch) {
        this.id = id;
        this.chiefExaminerSignInSwitch = chiefExaminerSignInSwitch;
        this.faceRecognitionSwitch = faceRecognitionSwitch;
        this.headPhoto = headPhoto;
        this.invigilationSignInSwitch = invigilationSignInSwitch;
        this.offlineCacheTime = offlineCacheTime;
        this.signInLocationSwitch = signInLocationSwitch;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getChiefExaminerSignInSwitch() {
        return this.chiefExaminerSignInSwitch;
    }

    public void setChiefExaminerSignInSwitch(int chiefExaminerSignInSwitch) {
        this.chiefExaminerSignInSwitch = chiefExaminerSignInSwitch;
    }

    public int getFaceRecognitionSwitch() {
        return this.faceRecognitionSwitch;
    }

    public void setFaceRecognitionSwitch(int faceRecognitionSwitch) {
        this.faceRecognitionSwitch = faceRecognitionSwitch;
    }

    public String getHeadPhoto() {
        return this.headPhoto;
    }

    /**
     * Takes the head-photo setting as a string rather than an int like the other switches, so
     * callers pass whatever text form the stored configuration uses.
     */
    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public int getInvigilationSignInSwitch() {
        return this.invigilationSignInSwitch;
    }

    public void setInvigilationSignInSwitch(int invigilationSignInSwitch) {
        this.invigilationSignInSwitch = invigilationSignInSwitch;
    }

    public String getOfflineCacheTime() {
        return this.offlineCacheTime;
    }

    /**
     * Takes the cache time as unparsed text; any unit or format handling is left to the code that
     * reads it back.
     */
    public void setOfflineCacheTime(String offlineCacheTime) {
        this.offlineCacheTime = offlineCacheTime;
    }

    public int getSignInLocationSwitch() {
        return this.signInLocationSwitch;
    }

    public void setSignInLocationSwitch(int signInLocationSwitch) {
        this.signInLocationSwitch = signInLocationSwitch;
    }
}
