/*
 * Checks network availability on a short-lived thread and hands the result to the registered
 * listener through a Handler, with what 1 meaning available and 0 meaning not.
 */
package com.ixsario.exam.task;

import android.os.Handler;
import android.os.Message;

import com.blankj.utilcode.util.NetworkUtils;

public class NetWorkUtils {

    private static NetWorkListener mListener;


    private static NetWorkUtils netWorkUtils;

    Handler handler = null;

    /**
     * Each call replaces the stored listener, so the result goes to whichever listener was set
     * last.
     */
    public static NetWorkUtils getInstance(NetWorkListener listener) {
        mListener = listener;
        if (netWorkUtils == null) {
            netWorkUtils = new NetWorkUtils();
        }
        return netWorkUtils;
    }


    public void isNetWork() {
        if (handler == null) {
            // Created on the first call, this Handler binds to the calling thread's Looper, so
            // that call must come from a thread that has one.
            handler = new Handler(message -> {
                // 根据 msg 的信息，通知监听者
                if (message.what == 1) {
                    mListener.isNetWork(true);
                } else if (message.what == 0) {
                    mListener.isNetWork(false);
                }
                return false;
            });
        }

        new Thread(() -> {
            //子线程，检测网络是否可用
            Message message = new Message();
            boolean available = NetworkUtils.isAvailable();
            message.what = available ? 1 : 0;
            handler.sendMessage(message);
        }).start();
    }

    public interface NetWorkListener {
        void isNetWork(boolean available);
    }

}
