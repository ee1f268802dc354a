/*
 * Fixed-path request descriptor; it has no fields beyond BaseApi's own.
 */
package com.ixsario.exam.http.api;

public class GetConfigApi extends BaseApi{
    @Override
    public String getApi() {
        return "config/getConfig";
    }
}
