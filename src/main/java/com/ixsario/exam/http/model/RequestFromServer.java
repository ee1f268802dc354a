/*
 * Reads the host from AppConfig on every call, so file requests follow the configured API host.
 */
package com.ixsario.exam.http.model;

import com.hjq.http.config.IRequestServer;
import com.ixsario.exam.other.AppConfig;

/**
 * 文件上传服务器（与接口服务器相同）
 */
public class RequestFromServer implements IRequestServer {

    @Override
    public String getHost() {
        return AppConfig.getHostUrl();
    }
}
