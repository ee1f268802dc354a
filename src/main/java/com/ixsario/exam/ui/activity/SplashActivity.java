/*
 * Runs the launch sequence. While the privacy agreement flag is unset it first shows the agreement
 * dialog; once agreed, it records acceptance, starts crash reporting and fetches configuration,
 * then routes to the main or login screen. When a token is stored, a request for the server update
 * time runs alongside the configuration request, but only the configuration request drives
 * navigation. Both responses are RSA-decrypted with the inherited client private key and saved
 * through DataUtils. The configuration callback reaches startTimer on success, on a decryption or
 * save error, and on request failure, so navigation follows three seconds later in each case.
 */
package com.ixsario.exam.ui.activity;

import com.ixsario.exam.R;
import com.ixsario.exam.app.AppActivity;
import com.ixsario.exam.db.DataUtils;
import com.ixsario.exam.http.api.GetConfigApi;
import com.ixsario.exam.http.api.GetNewTimeApi;
import com.ixsario.exam.http.model.HttpData;
import com.ixsario.exam.other.AppConfig;
import com.ixsario.exam.ui.dialog.PrivacyAgreementDialog;
import com.ixsario.exam.util.RSAUtils;
import com.ixsario.exam.util.SharedPreferenceManager;
import com.ixsario.exam.util.StringUtils;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class SplashActivity extends AppActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.acty_splash;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The dialog is shown only while the stored agreement flag is false. Its listener is
        // startData, so crash reporting and network calls wait for the user to accept.
        if (!SharedPreferenceManager.getIsAgree()) {//隐私协议弹窗框
            new PrivacyAgreementDialog.Builder(this)
                    .setListener(this::startData).show();
        } else {
            startData();
        }
    }

    private void startData() {
        // Saved first, so the next launch reads the flag as true and goes straight to startData.
        SharedPreferenceManager.saveIsAgree(true);
        //Bugly的初始化，依据是否同意《隐私协议》初始化
        CrashReport.initCrashReport(getApplication(), AppConfig.getBuglyId(), AppConfig.isDebug());
        //登录验证
        String token = mmkv.getString("token", "");
        // Both branches call getConfig; the token only decides whether getNewTime is fired as
        // well. The two requests are not ordered against each other.
        if (!StringUtils.isEmpty(token)) {
            getNewTime();
            getConfig();//启动获取配置信息接口
        } else {
            getConfig();//启动获取配置信息接口
        }
    }

    private void startTimer() {
        // A new one-shot Timer is created per call. The task cancels its own timer after calling
        // start, so the timer thread does not keep running. start therefore executes on the timer
        // thread rather than the main thread.
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                start();
                timer.cancel();
            }
        };
        // 3 * 1000 milliseconds gives a three-second wait after the configuration request
        // completes.
        timer.schedule(task, 3 * 1000);
    }

    private void start() {
        // The token is read again rather than taken from startData, so the route uses its value
        // when the timer fires. A non-empty token leads to MainActivity and an empty one to
        // LoginActivity.
        String token = mmkv.getString("token", "");
        if (!StringUtils.isEmpty(token)) {
            startActivity(MainActivity.class);
        } else {
            startActivity(LoginActivity.class);
        }
        // Finishing removes the splash screen, so back navigation from the next screen does not
        // return here.
        finish();
    }

    /**
     * 获取配置信息
     */
    private void getConfig() {
        // onStart and onEnd bracket the request with the inherited loading dialog.
        EasyHttp.post(this).api(new GetConfigApi()).request(new HttpCallback<HttpData<String>>(this) {
            @Override
            public void onStart(Call call) {
                showDialog();
            }

            @Override
            public void onEnd(Call call) {
                hideDialog();
            }

            @Override
            public void onSucceed(HttpData<String> data) {
                // startTimer sits in finally, so a decryption or save error still moves on to the
                // next screen. In that case the configuration is simply not stored.
                try {
                    // 解密数据
                    String decryptByPrivateKey = RSAUtils.segmentedDecryptByPrivateKey(data.getData(), clientPrivateKey);
                    System.out.println("配置信息========》" + decryptByPrivateKey);
                    DataUtils.getInstance(SplashActivity.this).saveConfig(decryptByPrivateKey);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    startTimer();
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // A failed request also continues to navigation, with no configuration saved.
                startTimer();
            }
        });
    }

    /**
     * 获取后台更新时间
     */
    private void getNewTime() {
        // Has no onFail override and never calls startTimer, so its outcome neither delays nor
        // blocks navigation. A decryption error is only printed.
        EasyHttp.post(this).api(new GetNewTimeApi()).request(new HttpCallback<HttpData<String>>(this) {
            @Override
            public void onSucceed(HttpData<String> data) {
                try {
                    // 解密数据
                    String decryptByPrivateKey = RSAUtils.segmentedDecryptByPrivateKey(data.getData(), clientPrivateKey);
                    System.out.println("后台更新时间222========》" + decryptByPrivateKey);
                    DataUtils.getInstance(SplashActivity.this).saveNewTime(decryptByPrivateKey);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
