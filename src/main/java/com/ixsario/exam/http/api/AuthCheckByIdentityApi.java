/*
 * Fixed-path request; content, sign and map come from BaseApi's chainable setters.
 */
package com.ixsario.exam.http.api;

public final class AuthCheckByIdentityApi extends BaseApi {

    @Override
    public String getApi() {
        return "auth/checkByIdentity";
    }
}
