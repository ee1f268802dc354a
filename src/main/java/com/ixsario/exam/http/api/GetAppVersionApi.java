/*
 * Fixed-path request descriptor that inherits all of its settable fields.
 */
package com.ixsario.exam.http.api;

public class GetAppVersionApi extends BaseApi {
    @Override
    public String getApi() {
        return "config/getAppVersion";
    }
}
