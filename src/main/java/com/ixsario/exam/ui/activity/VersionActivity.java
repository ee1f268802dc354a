/*
 * Asks the server whether a newer app version exists and shows either an update panel with the
 * version number or a no-update panel. getAppVersion sends an encrypted request, verifies and
 * decrypts the reply, and stores it as an AppVersionBean in bean. The download button then builds
 * UpdateDialog from that bean. Both panels start hidden, so neither shows until a reply succeeds,
 * and a loading dialog covers the request from start to end.
 */
package com.ixsario.exam.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.ixsario.exam.R;
import com.ixsario.exam.app.AppActivity;
import com.ixsario.exam.entity.bean.AppVersionBean;
import com.ixsario.exam.http.api.GetAppVersionApi;
import com.ixsario.exam.http.model.HttpData;
import com.ixsario.exam.ui.dialog.UpdateDialog;
import com.ixsario.exam.util.AppUtils;
import com.ixsario.exam.util.Base64Utils;
import com.ixsario.exam.util.RSAUtils;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.nio.charset.StandardCharsets;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 版本更新
 */

public class VersionActivity extends AppActivity {

    private TextView tvVersion;
    private LinearLayoutCompat lcHave,lcNoHave;
    /**
     * Null until a verified reply has been decoded, and onClick does nothing while it is null.
     */
    private AppVersionBean bean;

    @Override
    protected int getLayoutId() {
        return R.layout.acty_version;
    }

    @Override
    protected void initView() {
        lcHave=findViewById(R.id.lcHave);
        lcNoHave=findViewById(R.id.lcNoHave);
        tvVersion=findViewById(R.id.tvVersion);
        // Both panels stay hidden until a reply decides which one applies.
        lcHave.setVisibility(View.GONE);
        lcNoHave.setVisibility(View.GONE);

        setOnClickListener(R.id.acbDown);
    }

    @Override
    protected void initData() {
        getAppVersion();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The dialog opens only when bean is loaded, reports a newer version and has a nonzero
        // updateType; an updateType of 2 makes the update forced, while 1 gives an optional one.
        if(bean!=null&&AppUtils.hasNewVersion(this,bean.getVersion())&&bean.getUpdateType()!=0){
            new UpdateDialog.Builder(this)
                    .setVersionName("V"+bean.getVersion())
                    .setForceUpdate(bean.getUpdateType()==2)
                    .setUpdateLog(bean.getContent())
                    .setDownloadUrl(bean.getAndroidUrl())
                    .show();
        }
    }

    /**
     * 獲取版本信息
     */
    private void getAppVersion() {
        try {
            JSONObject json = new JSONObject();
            // The body {"type":0} is encrypted with publicKey and sent as the request content.
            json.put("type" , 0);
            String strContent=RSAUtils.segmentedEncryptByPublicKey(json.toString(), publicKey);

            EasyHttp.post(this).api(new GetAppVersionApi().setContent(strContent)).request(new HttpCallback<HttpData<String>>(this) {

                @Override
                public void onStart(Call call) {
                    // showDialog here and hideDialog in onEnd bracket the whole request.
                    showDialog();
                }

                @Override
                public void onEnd(Call call) {
                    hideDialog();
                }

                @Override
                public void onSucceed(HttpData<String> data) {
                    // The signature is checked over the encrypted data string; a failed check
                    // toasts sign_error and leaves bean null and both panels hidden.
                    try{
                        //校验签名
                        boolean pass=RSAUtils.verify(data.getData().getBytes(StandardCharsets.UTF_8),
                                Base64Utils.decodeFromString(data.getSign()),
                                publicKey,"SHA256withRSA");
                        if(!pass) {
                            toast(R.string.sign_error);
                            return;
                        }
                        String strData=RSAUtils.segmentedDecryptByPrivateKey(data.getData(),clientPrivateKey);
                        // The decrypted text is parsed twice: once as a JSONObject for the version
                        // check, and once by Gson into bean for the download dialog.
                        JSONObject jsonObject=new JSONObject(strData);

                        //格式化JSON为Java對象
                        bean=GsonFactory.getSingletonGson().fromJson(strData, AppVersionBean.class);

                        System.out.println("版本信息========》"+jsonObject);

                        // A response without "version" throws here; the exception is caught and
                        // toasted, and both panels stay hidden.
                        if(AppUtils.hasNewVersion(VersionActivity.this,jsonObject.getString("version"))){
                            //有新版本
                            lcHave.setVisibility(View.VISIBLE);
                            lcNoHave.setVisibility(View.GONE);
                            // The version gets a "V" prefix, so "1.2.0" is shown as "V1.2.0".
                            tvVersion.setText("V"+jsonObject.getString("version"));
                        }else{
                            lcHave.setVisibility(View.GONE);
                            lcNoHave.setVisibility(View.VISIBLE);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        toast("获取数据失败了");
                    }
                }

                @Override
                public void onFail(Exception e) {
                    // A request failure falls through to the base handling, and both panels stay
                    // hidden.
                    super.onFail(e);
                }
            });
        }catch (Exception e){
            // An error while building or encrypting the request is only printed, and no panel or
            // loading dialog appears.
            e.printStackTrace();
        }
    }

}
