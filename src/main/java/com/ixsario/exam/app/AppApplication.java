/*
 * Application entry point. Once per process it initialises the utility, MMKV, toast and
 * activity-manager libraries and sets the pull-to-refresh header. It then configures the HTTP
 * framework with an OkHttp client and the handler below. Each request gets its tokens from MMKV
 * through the interceptor, and RequestHandler parses each answer into the type the request asks
 * for.
 */
package com.ixsario.exam.app;

import android.app.Application;
import android.widget.ProgressBar;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.Utils;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.http.EasyConfig;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestHandler;
import com.hjq.toast.ToastUtils;
import com.ixsario.exam.http.model.RequestFromServer;
import com.ixsario.exam.manager.ActivityManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 应用入口：初始化工具库、MMKV、网络请求框架、吐司和 Activity 管理
 */
public final class AppApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        // MMKV.initialize must run before MMKV.defaultMMKV below and before any activity opens the
        // store.
        MMKV.initialize(this);
        ToastUtils.init(this);
        ActivityManager.getInstance().init(this);
        // 下拉刷新的头部：没有头部时下拉不会进入刷新，finishRefresh 也收不回
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new RefreshHeaderWrapper(new ProgressBar(context)));

        MMKV mmkv = MMKV.defaultMMKV();
        // 每个请求都带上登录令牌和短信令牌
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    // The tokens are read on every request, not when the client is built, so a
                    // token saved after login applies at once. An empty or missing value leaves
                    // its header out.
                    Request.Builder builder = chain.request().newBuilder();
                    String token = mmkv.getString("token", "");
                    String smsToken = mmkv.getString("smsToken", "");
                    if (token != null && !token.isEmpty()) {
                        builder.header("token", token);
                    }
                    if (smsToken != null && !smsToken.isEmpty()) {
                        builder.header("smsToken", smsToken);
                    }
                    return chain.proceed(builder.build());
                })
                .build();

        EasyConfig.with(okHttpClient)
                .setServer(new RequestFromServer())
                .setHandler(new RequestHandler())
                .into();
    }

    /**
     * 服务器的 JSON 信封转成 HttpData；HTTP 200 的回答都交给 onSucceed，由页面自己看 code
     */
    private static final class RequestHandler implements IRequestHandler {

        @Override
        public Object requestSucceed(LifecycleOwner lifecycle, IRequestApi api, Response response, Type type) throws Exception {
            // Any status outside 200–299 becomes an IOException carrying the code, e.g.
            // "服务器响应异常：500". requestFail returns exceptions as they are, so this message is what
            // callers get.
            if (!response.isSuccessful()) {
                throw new IOException("服务器响应异常：" + response.code());
            }
            // The body is read as a string once and parsed with the shared Gson into the type
            // given for the request.
            return GsonFactory.getSingletonGson().fromJson(response.body().string(), type);
        }

        @Override
        public Exception requestFail(LifecycleOwner lifecycle, IRequestApi api, Exception e) {
            return e;
        }
    }
}
