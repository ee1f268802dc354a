/*
 * Request descriptor with a constant path and BaseApi's chainable setters.
 */
package com.ixsario.exam.http.api;

public class GetBankListApi extends BaseApi{
    @Override
    public String getApi() {
        return "config/getBankList";
    }
}
