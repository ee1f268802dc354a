/*
 * Request descriptor whose getApi always returns one constant relative path.
 */
package com.ixsario.exam.http.api;

public final class AuthCheckExistsApi extends BaseApi {

    @Override
    public String getApi() {
        return "auth/checkExists";
    }
}
