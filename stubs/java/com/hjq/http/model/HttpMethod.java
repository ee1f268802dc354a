// Replacement for EasyHttp's HttpMethod (com.hjq.http.model), written from this app's calls.
package com.hjq.http.model;

/**
 * EasyHttp's enum also has PUT, DELETE, HEAD and more.
 */
public enum HttpMethod {
    GET,
    POST
}
