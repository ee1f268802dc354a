/*
 * Fixed-path request descriptor that adds a chainable setter storing a staff identifier string.
 */
package com.ixsario.exam.http.api;

public class GetStaffInfoApi extends  BaseApi{
    @Override
    public String getApi() {
        return "auth/getStaffInfo";
    }

    private String staffId;

    public GetStaffInfoApi setStaffId(String staffId) {
        this.staffId = staffId;
        return  this;
    }
}
