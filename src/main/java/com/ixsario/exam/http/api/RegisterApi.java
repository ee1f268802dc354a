/*
 * Request descriptor with a constant path; the submitted data goes through BaseApi's setters.
 */
package com.ixsario.exam.http.api;

public class RegisterApi extends BaseApi{
    @Override
    public String getApi() {
        return "auth/register";
    }

}
