// Replacement for EasyHttp's IRequestHandler (com.hjq.http.config), written from this app's calls:
// turns a response into the callback's result type, and a failure into the exception handed to onFail.
package com.hjq.http.config;

import androidx.lifecycle.LifecycleOwner;

import java.lang.reflect.Type;

import okhttp3.Response;

public interface IRequestHandler {

    Object requestSucceed(LifecycleOwner lifecycle, IRequestApi api, Response response, Type type) throws Exception;

    Exception requestFail(LifecycleOwner lifecycle, IRequestApi api, Exception e);
}
