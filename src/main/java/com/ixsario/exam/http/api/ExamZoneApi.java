/*
 * Request descriptor whose only addition to BaseApi is a constant path.
 */
package com.ixsario.exam.http.api;

public class ExamZoneApi extends BaseApi {
    @Override
    public String getApi() {
        return "config/getExamZoneList";
    }
}
