/*
 * Fixed-path request descriptor that relies on BaseApi for its content and sign.
 */
package com.ixsario.exam.http.api;

public class CacheDataUploadApi extends BaseApi {
    @Override
    public String getApi() {
        return "cache-data/upload";
    }
}
