/*
 * Login request descriptor that implements the request interface directly instead of extending
 * BaseApi, so it has no content, sign or map. Its setters chain by returning this, and the nested
 * type exposes a response token through a getter that has no matching setter.
 */
package com.ixsario.exam.http.api;

import com.hjq.http.config.IRequestApi;

public final class LoginApi implements IRequestApi {

    @Override
    public String getApi() {
        return "user/login";
    }

    // 이름
    private String name;

    // 증명서번호
    private String idCardNo;

    public LoginApi setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
        return this;
    }

    public LoginApi setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * {@link LoginApi} 返回数据
     */
    public static final class Bean {

        private String token;

        public String getToken() {
            return token;
        }
    }
}
