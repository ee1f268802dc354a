/*
 * The path appends getParam's query fragment, so a map of {type: 1} gives
 * config/getAgreement?type=1.
 */
package com.ixsario.exam.http.api;

public final class AgreementApi extends BaseApi {
    private String uniqueKey;

    public BaseApi setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
        return this;
    }

    @Override
    public String getApi() {
        return "config/getAgreement?"+getParam();
    }
}
