/*
 * Every 60 seconds on its own thread, stores network availability under NETWORK_IS_AVAILABLE in
 * MMKV and, when online, uploads the saved sign-in records for the STAFF_ID kept in MMKV. Each
 * record is serialized with Gson, encrypted with RSAUtils using the stored public key, and posted
 * through EasyHttp with CacheDataUploadApi. A row is deleted only after the server answers code 1,
 * so records that fail stay for a later round. The first getInstance call fixes the context, key,
 * lifecycle owner and MMKV used by every later upload.
 */
package com.ixsario.exam.task;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.ixsario.exam.db.DataUtils;
import com.ixsario.exam.db.bean.SignInBean;
import com.ixsario.exam.http.api.CacheDataUploadApi;
import com.ixsario.exam.http.model.HttpData;
import com.ixsario.exam.util.RSAUtils;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.tencent.mmkv.MMKV;

import java.security.PublicKey;
import java.util.List;

import org.json.JSONObject;

public class AsyncTaskSignIn implements OnHttpListener<Object> {
    private static AsyncTaskSignIn mAsyncTaskSignIn;
    private static Context mContext;
    private static PublicKey mPublicKey;
    private static LifecycleOwner mLifecycleOwner;
    private static MMKV mMmkv;

    /**
     * Only the first call stores its four arguments; later calls return the same instance
     * unchanged.
     */
    public static AsyncTaskSignIn getInstance(Context context, PublicKey publicKey, LifecycleOwner lifecycleOwner, MMKV mmkv) {
        if (mAsyncTaskSignIn == null) {
            mContext = context;
            mPublicKey = publicKey;
            mLifecycleOwner = lifecycleOwner;
            mAsyncTaskSignIn = new AsyncTaskSignIn();
            mMmkv=mmkv;
        }
        return mAsyncTaskSignIn;
    }

    public void start() {
        //每1分钟上传一次补录数据
        new Thread(() -> {
            while (true) {
                try {
                    if (NetworkUtils.isAvailable()) {
                        mMmkv.putBoolean("NETWORK_IS_AVAILABLE",true);
                        asyncTaskData();
                    } else {
                      mMmkv.putBoolean("NETWORK_IS_AVAILABLE",false);
                    }
                    Thread.sleep(60000);
                } catch (InterruptedException e) {
                    // Interrupting the sleep clears the flag and rethrows, which ends the thread
                    // and stops further uploads.
                    mMmkv.putBoolean("NETWORK_IS_AVAILABLE",false);
                    throw new RuntimeException(e);
                }
            }
        }).start();
    }

    /**
     * 同步随行签到数据到服务器
     */
    private void asyncTaskData() {
        try {
            String staff_id = mMmkv.getString("STAFF_ID", "");
            List<SignInBean> signInList = DataUtils.getInstance(mContext).getByStaffIdSignInList(staff_id);
            if (signInList == null || signInList.size() == 0) {
                return;
            }
            uploadSignIn(signInList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传签到数据
     */
    private void uploadSignIn(List<SignInBean> signInList) {
        try {
            for (SignInBean signInBean : signInList) {
                // The record goes through a JSON round trip before its string form is encrypted in
                // segments with the public key.
                JSONObject jsonObject = new JSONObject(GsonUtils.toJson(signInBean));
                String encrypt = RSAUtils.segmentedEncryptByPublicKey(jsonObject.toString(), mPublicKey);
                // One request is sent per record without waiting for earlier responses, so the
                // loop finishes before any row is deleted.
                EasyHttp.post(mLifecycleOwner)
                        .api(new CacheDataUploadApi().setContent(encrypt))
                        .request(new HttpCallback<HttpData<String>>(this) {
                            @Override
                            public void onSucceed(HttpData<String> result, boolean cache) {
                                // Any other code, or a failed request, leaves the row to be sent
                                // again in the next round.
                                if (result.getCode() == 1) {
                                    DataUtils.getInstance(mContext).deleteTableDataById(signInBean);
                                }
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
