/*
 * Read-only holder for version update data. No constructor or setters are declared, so every field
 * stays null or 0 unless filled from outside, and an unfilled updateType reads as 0, the no-prompt
 * case.
 */
package com.ixsario.exam.entity.bean;

/**
 * 版本信息（config/getAppVersion）
 */
public class AppVersionBean {
    //版本号
    private String version;
    //更新方式：0 不提示，2 强制更新，其他 可选更新
    private int updateType;
    //更新内容
    private String content;
    //安装包下载地址
    private String androidUrl;

    public String getVersion() {
        return version;
    }

    public int getUpdateType() {
        return updateType;
    }

    public String getContent() {
        return content;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }
}
