// Replacement for EasyHttp's request base class (com.hjq.http.request), written from this app's calls:
// api(..), server(..), request(listener). The api object's non-null instance fields (superclass
// fields too, static ones skipped, a Map field expanded into its entries) are the parameters.
// The call runs on OkHttp's threads; the listener hears of it on the main thread, and not at all
// once the LifecycleOwner is destroyed.
package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyConfig;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

@SuppressWarnings("unchecked")
public abstract class BaseRequest<T extends BaseRequest<?>> {

    private final LifecycleOwner mLifecycleOwner;
    private IRequestServer mServer;
    private IRequestApi mApi;

    protected BaseRequest(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
        mServer = EasyConfig.getInstance().getServer();
    }

    public T api(IRequestApi api) {
        mApi = api;
        return (T) this;
    }

    public T server(IRequestServer server) {
        mServer = server;
        return (T) this;
    }

    /** Builds the OkHttp request for this url and these parameters. */
    protected abstract Request createRequest(HttpUrl url, Map<String, Object> params);

    public void request(OnHttpListener<?> listener) {
        OnHttpListener<Object> callback = (OnHttpListener<Object>) listener;
        EasyConfig config = EasyConfig.getInstance();
        Type type = resultType(listener);
        Request request = createRequest(HttpUrl.get(mServer.getHost() + mApi.getApi()), params());
        Call call = config.getClient().newCall(request);
        post(mLifecycleOwner, () -> callback.onStart(call));
        call.enqueue(new Callback() {

            @Override
            public void onResponse(Call call, Response response) {
                Object result;
                try (Response r = response) {
                    result = config.getHandler().requestSucceed(mLifecycleOwner, mApi, r, type);
                } catch (Exception e) {
                    onFailed(e);
                    return;
                }
                post(mLifecycleOwner, () -> {
                    callback.onSucceed(result, false);
                    callback.onEnd(call);
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                onFailed(e);
            }

            private void onFailed(Exception e) {
                Exception error = config.getHandler().requestFail(mLifecycleOwner, mApi, e);
                post(mLifecycleOwner, () -> {
                    callback.onFail(error);
                    callback.onEnd(call);
                });
            }
        });
    }

    private Map<String, Object> params() {
        Map<String, Object> params = new LinkedHashMap<>();
        try {
            for (Class<?> c = mApi.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                        continue;
                    }
                    field.setAccessible(true);
                    Object value = field.get(mApi);
                    if (value instanceof Map) {
                        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                            if (entry.getKey() != null && entry.getValue() != null) {
                                params.put(String.valueOf(entry.getKey()), entry.getValue());
                            }
                        }
                    } else if (value != null) {
                        // The field name is sent as it stands, unlike EasyHttp, which renames
                        // fields marked @HttpRename and skips fields marked @HttpIgnore.
                        params.put(field.getName(), value);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return params;
    }

    /** T of HttpCallback<T> (or of OnHttpListener<T>, for a listener that implements it itself). */
    private static Type resultType(Object listener) {
        for (Class<?> c = listener.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == OnHttpListener.class) {
                    return ((ParameterizedType) t).getActualTypeArguments()[0];
                }
            }
            Type superclass = c.getGenericSuperclass();
            if (superclass instanceof ParameterizedType && ((ParameterizedType) superclass).getRawType() == HttpCallback.class) {
                return ((ParameterizedType) superclass).getActualTypeArguments()[0];
            }
        }
        return Object.class;
    }

    /** Runs the callback on the main thread, unless the owner has been destroyed by then. */
    static void post(LifecycleOwner lifecycleOwner, Runnable callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Only the callbacks are dropped here and the call itself keeps running, whereas
            // EasyHttp cancels a request when its LifecycleOwner is destroyed.
            if (lifecycleOwner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                callback.run();
            }
        });
    }
}
