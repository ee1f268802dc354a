// Replacement for EasyHttp's IRequestServer (com.hjq.http.config), written from this app's calls.
package com.hjq.http.config;

public interface IRequestServer {

    /** Base address every api path is appended to, e.g. http://127.0.0.1:8686/api/ */
    String getHost();
}
