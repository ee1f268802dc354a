/*
 * Every 60 seconds on its own thread, stores network availability under NETWORK_IS_AVAILABLE in
 * MMKV, prints the status, and when online uploads the saved action logs for the STAFF_ID kept in
 * MMKV. Each log is serialized with Gson, printed, encrypted with RSAUtils using the stored public
 * key, and posted through EasyHttp with UploadActionLogApi. A log row is deleted only after the
 * server answers code 1, so failed entries are retried on the next round. The first getInstance
 * call fixes the context, key, lifecycle owner and MMKV for every later upload.
 */
package com.ixsario.exam.task;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixsario.exam.db.DataUtils;
import com.ixsario.exam.db.bean.UploadLogBean;
import com.ixsario.exam.http.api.UploadActionLogApi;
import com.ixsario.exam.http.model.HttpData;
import com.ixsario.exam.util.RSAUtils;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.tencent.mmkv.MMKV;

import java.security.PublicKey;
import java.util.List;

import org.json.JSONObject;

public class AsyncTaskUploadLog implements OnHttpListener<Object> {
    private static AsyncTaskUploadLog mAsyncTask;
    private static Context mContext;
    private static PublicKey mPublicKey;
    private static LifecycleOwner mLifecycleOwner;
    private static MMKV mMmkv;

    /**
     * Only the first call stores its four arguments; later calls return the same instance
     * unchanged.
     */
    public static AsyncTaskUploadLog getInstance(Context context, PublicKey publicKey, LifecycleOwner lifecycleOwner, MMKV mmkv) {
        if (mAsyncTask == null) {
            mContext = context;
            mPublicKey = publicKey;
            mLifecycleOwner = lifecycleOwner;
            mAsyncTask = new AsyncTaskUploadLog();
            mMmkv = mmkv;
        }
        return mAsyncTask;
    }

    public void start() {
        //每1分钟上传一次日志
        new Thread(() -> {
            while (true) {
                try {
                    System.out.println("----------------------");
                    if (NetworkUtils.isAvailable()) {
                        System.out.println("----------------------有可用网络");
                        mMmkv.putBoolean("NETWORK_IS_AVAILABLE", true);
                        asyncTaskData();
                    } else {
                        mMmkv.putBoolean("NETWORK_IS_AVAILABLE", false);
                        System.out.println("----------------------没有可用网络");
                    }
                    Thread.sleep(60000);
                } catch (InterruptedException e) {
                    // Interrupting the sleep clears the flag and rethrows, which ends the thread
                    // and stops further uploads.
                    mMmkv.putBoolean("NETWORK_IS_AVAILABLE", false);
                    throw new RuntimeException(e);
                }
            }
        }).start();
    }

    /**
     * 同步操作日志到服务器
     */
    private void asyncTaskData() {
        try {
            String staff_id = mMmkv.getString("STAFF_ID", "");
            List<UploadLogBean> logList = DataUtils.getInstance(mContext).getLogListByStaffId(staff_id);
            if (logList == null || logList.size() == 0) {
                return;
            }
            uploadLogs(logList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传日志
     */
    private void uploadLogs(List<UploadLogBean> logList) {
        try {
            for (UploadLogBean logBean : logList) {
                // The log goes through a JSON round trip before its string form is encrypted in
                // segments with the public key.
                JSONObject jsonObject = new JSONObject(GsonUtils.toJson(logBean));
                System.out.println(jsonObject.toString());
                String encrypt = RSAUtils.segmentedEncryptByPublicKey(jsonObject.toString(), mPublicKey);
                // One request is sent per log without waiting for earlier responses, so deletions
                // happen later as answers arrive.
                EasyHttp.post(mLifecycleOwner)
                        .api(new UploadActionLogApi().setContent(encrypt))
                        .request(new HttpCallback<HttpData<String>>(this) {
                            @Override
                            public void onSucceed(HttpData<String> result, boolean cache) {
                                // Any other code leaves the row in place for the next 60-second
                                // round.
                                if (result.getCode() == 1) {
                                    DataUtils.getInstance(mContext).deleteUploadLog(logBean);
                                }
                            }

                            @Override
                            public void onFail(Exception e) {
                                super.onFail(e);
                                ToastUtils.showShort("onFail");
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The outer instance is the listener passed to each HttpCallback; these overrides do nothing.
     */
    @Override
    public void onFail(Exception e) {

    }

    @Override
    public void onSucceed(Object result) {

    }
}
