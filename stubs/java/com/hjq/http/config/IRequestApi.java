// Replacement for EasyHttp's IRequestApi (com.hjq.http.config), written from this app's calls.
// The non-null instance fields of an api object are the request's parameters.
package com.hjq.http.config;

public interface IRequestApi {

    /** Path of the request, appended to the server host. */
    String getApi();
}
