/*
 * Request descriptor with a constant path and no fields of its own.
 */
package com.ixsario.exam.http.api;

public class UploadActionLogApi extends BaseApi{
    @Override
    public String getApi() {
        return "cache-data/upload-action-log";
    }
}
