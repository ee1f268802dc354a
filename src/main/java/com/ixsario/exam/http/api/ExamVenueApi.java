/*
 * Fixed-path request descriptor that adds no state beyond what BaseApi holds.
 */
package com.ixsario.exam.http.api;

public class ExamVenueApi extends BaseApi {
    @Override
    public String getApi() {
        return "config/getExamVenueByExamZoneId";
    }
}
