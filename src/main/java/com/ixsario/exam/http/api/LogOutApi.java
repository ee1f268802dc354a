/*
 * Supplies only the relative endpoint path for logging out; everything else comes from BaseApi.
 */
package com.ixsario.exam.http.api;

/**
 * 退出登录（GET）
 */
public class LogOutApi extends BaseApi {
    @Override
    public String getApi() {
        return "auth/logout";
    }
}
