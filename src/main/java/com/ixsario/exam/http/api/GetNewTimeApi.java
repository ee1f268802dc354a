/*
 * Request descriptor whose path is constant; its parameters come from BaseApi.
 */
package com.ixsario.exam.http.api;

public class GetNewTimeApi extends BaseApi{
    @Override
    public String getApi() {
        return "cache-data/getLastTime";
    }
}
