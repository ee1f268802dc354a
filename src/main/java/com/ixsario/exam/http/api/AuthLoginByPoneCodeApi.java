/*
 * Fixed-path request descriptor; any parameters travel through BaseApi's inherited fields.
 */
package com.ixsario.exam.http.api;

public class AuthLoginByPoneCodeApi  extends BaseApi{
    @Override
    public String getApi() {
        return "auth/loginByPoneCode";
    }
}
