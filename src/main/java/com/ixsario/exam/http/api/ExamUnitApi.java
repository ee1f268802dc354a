/*
 * Request descriptor returning a constant path; any filter values go through the inherited fields.
 */
package com.ixsario.exam.http.api;

public class ExamUnitApi extends  BaseApi {
    @Override
    public String getApi() {
        return "config/getExamUnitByExamZoneId";
    }
}
