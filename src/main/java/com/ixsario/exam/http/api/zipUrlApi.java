/*
 * Supplies only the relative path of the endpoint that returns where the offline data archive can
 * be fetched.
 */
package com.ixsario.exam.http.api;

/**
 * 获取离线数据下载地址（POST）
 */
public class zipUrlApi extends BaseApi {
    @Override
    public String getApi() {
        return "cache-data/download";
    }
}
